/*
 * Four constants of a class with no fields, so only the reference tells them apart.
 */
package app.events;

public final class PatientListDestination extends ViewEvent {
    public static final PatientListDestination patientList = new PatientListDestination();
    public static final PatientListDestination patientDetail = new PatientListDestination();
    public static final PatientListDestination scanList = new PatientListDestination();
    public static final PatientListDestination settings = new PatientListDestination();
}
