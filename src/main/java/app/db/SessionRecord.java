/*
 * Mutable holder of a DBPatient, a DBAccount and a raw list of entries; all three start null.
 */
package app.db;

import java.util.ArrayList;

public final class SessionRecord {

    public DBPatient patient;
    public DBAccount account;
    public ArrayList entries;
}
