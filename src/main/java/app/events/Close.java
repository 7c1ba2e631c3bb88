/*
 * Simple event carrying no data; callers use the shared INSTANCE.
 */
package app.events;

public final class Close extends SimpleEvent {
    public static final Close INSTANCE = new Close();
}
