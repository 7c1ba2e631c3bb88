/*
 * A DialogEvent with no fields, offered as a shared INSTANCE constant because every instance would
 * carry the same nothing.
 */
package app.action2;

public final class GoToHome extends DialogEvent {
    public static final GoToHome INSTANCE = new GoToHome();
}
