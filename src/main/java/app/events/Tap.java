/*
 * Three audio events, distinguished only by identity since equals isn't overridden.
 */
package app.events;

public final class Tap implements AudioEvent {
    public static final Tap Primary = new Tap();
    public static final Tap Secondary = new Tap();
    public static final Tap Tertiary = new Tap();
}
