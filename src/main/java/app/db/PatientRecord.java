/*
 * Mutable holder pairing a DBPatient with a DBAccount; both fields start null.
 */
package app.db;

public final class PatientRecord {

    public DBPatient patient;
    public DBAccount account;
}
