/*
 * Two distinct confirm events, told apart only by object identity.
 */
package app.events;

public final class Confirm extends SimpleEvent {
    public static final Confirm Primary = new Confirm();
    public static final Confirm Secondary = new Confirm();
}
