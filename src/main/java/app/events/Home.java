/*
 * Data-free simple event; equality is identity, compare against INSTANCE.
 */
package app.events;

public final class Home extends SimpleEvent {
    public static final Home INSTANCE = new Home();
}
