/*
 * Action state without data, exposed as the shared INSTANCE constant.
 */
package app.events;

public final class ClearState extends ActionState {
    public static final ClearState INSTANCE = new ClearState();
}
