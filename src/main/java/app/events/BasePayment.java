package app.events;

/**
 * Empty base for payment screen events.
 */
public abstract class BasePayment {
}
