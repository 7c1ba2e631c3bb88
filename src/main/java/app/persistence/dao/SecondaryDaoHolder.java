/*
 * Pairs the Room database with one insertion adapter built on it at construction; no queries run
 * here.
 */
package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class SecondaryDaoHolder {
    public final androidx.room.RoomDatabase database;
    public final InsertionAdapters insertionAdapter;

    public SecondaryDaoHolder(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 10);
    }
}
