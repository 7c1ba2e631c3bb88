package app.events;

/**
 * Empty base for scan step events.
 */
public abstract class BaseScanStep {
}
