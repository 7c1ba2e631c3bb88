package app.listener;

/**
 * The result that a Listener receives.
 */
public abstract class ListenerResult {
}
