/*
 * Separate data-free simple event, distinct from Exit by its class.
 */
package app.events;

public final class ExitApp extends SimpleEvent {
    public static final ExitApp INSTANCE = new ExitApp();
}
