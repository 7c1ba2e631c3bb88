/*
 * Holds the Room database and the EntityAdapters built with code 12, which is exposed as
 * scanRepository.
 */
package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class RepositoryHolder
{
    public final androidx.room.RoomDatabase database;
    public final EntityAdapters scanRepository;

    public RepositoryHolder(AppDatabase database)
    {
        this.database = database;
        new InsertionAdapters(database, 5);
        new EntityAdapters(database, 11);
        scanRepository = new EntityAdapters(database, 12);
    }
}
