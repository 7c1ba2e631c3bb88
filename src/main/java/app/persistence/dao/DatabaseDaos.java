/*
 * Holds the Room database and one of several adapters built on it, and maps a ProtocolVersion to
 * the string form used for it.
 */
package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import app.capture.ProtocolVersion;

public final class DatabaseDaos {
    public final androidx.room.RoomDatabase database;
    public final EntityAdapters stepsDao;

    public static String versionToString(DatabaseDaos databaseDaos, ProtocolVersion protocolVersion) {
        // Throws NullPointerException when databaseDaos is null; a null protocolVersion fails at
        // ordinal() on the next line.
        databaseDaos.getClass();
        // Ordinal 0 gives Version1 and ordinal 1 gives Version2; any other constant throws
        // IllegalArgumentException naming it.
        int ordinal = protocolVersion.ordinal();
        if (ordinal == 0) {
            return "Version1";
        }
        if (ordinal == 1) {
            return "Version2";
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + protocolVersion);
    }

    public DatabaseDaos(AppDatabase appDatabase) {
        this.database = appDatabase;
        new EntityInsertAdapter(this, appDatabase, 6);
        new InsertionAdapters(appDatabase, 9);
        this.stepsDao = new EntityAdapters(appDatabase, 18);
        new EntityAdapters(appDatabase, 19);
        new EntityUpdateAdapter(this, appDatabase, 2);
        new EntityAdapters(appDatabase, 20);
        new DeleteUpdateStatement(appDatabase, 15);
    }
}
