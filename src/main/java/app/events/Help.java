/*
 * Simple event without data, accessed through the shared INSTANCE.
 */
package app.events;

public final class Help extends SimpleEvent {
    public static final Help INSTANCE = new Help();
}
