/*
 * Simple event without data, reached through its shared INSTANCE field.
 */
package app.events;

public final class Exit extends SimpleEvent {
    public static final Exit INSTANCE = new Exit();
}
