/*
 * Simple event with no data, referenced through the shared INSTANCE.
 */
package app.events;

public final class Settings2 extends SimpleEvent {
    public static final Settings2 INSTANCE = new Settings2();
}
