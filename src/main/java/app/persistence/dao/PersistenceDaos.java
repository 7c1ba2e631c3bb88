package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class PersistenceDaos {
    public final androidx.room.RoomDatabase database;
    public final DashboardInfoInsertionAdapter dashboardInfoAdapter;
    public final DaoStatementAdapter scanAdapter;
    public final DaoStatementAdapter scanStepsAdapter;
    public final DaoStatementAdapter settingsAdapter;
    public final DaoStatementAdapter migrationFlagAdapter;
    public final DaoStatementAdapter badgeEventAdapter;
    public final DaoStatementAdapter workSpecAdapter;
    public final DaoStatementAdapter workProgressAdapter;
    public final DaoStatementAdapter preferenceAdapter;

    /**
     * The second argument is the only thing that tells the DaoStatementAdapter fields apart, so
     * the numbers 2 to 9 must stay distinct. The dashboard adapter is a separate class and takes
     * 1.
     */
    public PersistenceDaos(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.dashboardInfoAdapter = new DashboardInfoInsertionAdapter(appDatabase, 1);
        this.scanAdapter = new DaoStatementAdapter(appDatabase, 2);
        this.scanStepsAdapter = new DaoStatementAdapter(appDatabase, 3);
        this.settingsAdapter = new DaoStatementAdapter(appDatabase, 4);
        this.migrationFlagAdapter = new DaoStatementAdapter(appDatabase, 5);
        this.badgeEventAdapter = new DaoStatementAdapter(appDatabase, 6);
        this.workSpecAdapter = new DaoStatementAdapter(appDatabase, 7);
        this.workProgressAdapter = new DaoStatementAdapter(appDatabase, 8);
        this.preferenceAdapter = new DaoStatementAdapter(appDatabase, 9);
    }
}
