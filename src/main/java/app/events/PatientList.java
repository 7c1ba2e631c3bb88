/*
 * Navigation action without fields, used via the shared INSTANCE.
 */
package app.events;

public final class PatientList extends NavigationAction {
    public static final PatientList INSTANCE = new PatientList();
}
