/*
 * Navigation action without data, shared through the INSTANCE constant.
 */
package app.events;

public final class Unlock extends NavigationAction {
    public static final Unlock INSTANCE = new Unlock();
}
