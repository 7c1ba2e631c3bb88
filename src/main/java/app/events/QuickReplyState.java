package app.events;

/**
 * Empty base for quick reply states: the quick reply screen's events, taken with its load modes
 * (QuickReplyStateObserver).
 */
public abstract class QuickReplyState extends BaseMode {
}
