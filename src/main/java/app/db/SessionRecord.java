package app.db;

import java.util.ArrayList;

/**
 * Groups a patient, its account and a raw entries list; fields start null.
 */
public final class SessionRecord {

    public DbPatient patient;
    public DbAccount account;
    public ArrayList entries;
}
