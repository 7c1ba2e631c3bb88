package app.events;

/**
 * Empty base for scan events.
 */
public abstract class BaseScan {
}
