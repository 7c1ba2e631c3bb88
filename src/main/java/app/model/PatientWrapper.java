/*
 * Abstract pairing of a Patient3 with an ImageInfo source.
 */
package app.model;

public abstract class PatientWrapper {

    public abstract Patient3 getPatient();

    public abstract ImageInfo getSource();

}
