package app.events;

/**
 * Empty base for quick reply states.
 */
public abstract class QuickReplyState {
}
