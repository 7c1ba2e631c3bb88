/*
 * Navigation action with no fields, shared through its INSTANCE constant.
 */
package app.events;

public final class Logout extends NavigationAction {
    public static final Logout INSTANCE = new Logout();
}
