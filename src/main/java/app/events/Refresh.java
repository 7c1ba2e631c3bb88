/*
 * Business-services event without data, reached through its shared INSTANCE.
 */
package app.events;

public final class Refresh extends BusinessServices {
    public static final Refresh INSTANCE = new Refresh();
}
