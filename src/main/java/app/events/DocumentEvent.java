package app.events;

/**
 * Empty base for regulatory document events.
 */
public abstract class DocumentEvent {
}
