/*
 * Navigation action without data, shared through the INSTANCE constant.
 */
package app.events;

public final class Camera2 extends NavigationAction {
    public static final Camera2 INSTANCE = new Camera2();
}
