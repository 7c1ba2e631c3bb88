/*
 * Business-services event without data, used via its INSTANCE constant.
 */
package app.events;

public final class Dismiss extends BusinessServices {
    public static final Dismiss INSTANCE = new Dismiss();
}
