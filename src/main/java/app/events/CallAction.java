package app.events;

/**
 * Empty base for actions that place a call.
 */
public abstract class CallAction {
}
