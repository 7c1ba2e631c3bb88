package app.events;

/**
 * Empty base for pay events.
 */
public abstract class BasePay {
}
