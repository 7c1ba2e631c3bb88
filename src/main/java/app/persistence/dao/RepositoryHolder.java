package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

/**
 * Holds the database and the statement adapter built with 12, exposed as scanRepository.
 */
public final class RepositoryHolder
{
    public final androidx.room.RoomDatabase database;
    public final StatementAdapter scanRepository;

    public RepositoryHolder(AppDatabase database)
    {
        this.database = database;
        new DashboardInfoInsertionAdapter(database, 5);
        new StatementAdapter(database, 11);
        scanRepository = new StatementAdapter(database, 12);
    }
}
