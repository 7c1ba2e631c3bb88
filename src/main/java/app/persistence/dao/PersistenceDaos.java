package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class PersistenceDaos {
    public final androidx.room.RoomDatabase database;
    public final InsertionAdapters dashboardInfoAdapter;
    public final EntityAdapters scanAdapter;
    public final EntityAdapters scanStepsAdapter;
    public final EntityAdapters settingsAdapter;
    public final EntityAdapters migrationFlagAdapter;
    public final EntityAdapters badgeEventAdapter;
    public final EntityAdapters workSpecAdapter;
    public final EntityAdapters workProgressAdapter;
    public final EntityAdapters preferenceAdapter;

    /**
     * The second argument is the only thing that tells the EntityAdapters fields apart, so
     * the numbers 2 to 9 must stay distinct. The dashboard adapter is a separate class and takes
     * 1.
     */
    public PersistenceDaos(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.dashboardInfoAdapter = new InsertionAdapters(appDatabase, 1);
        this.scanAdapter = new EntityAdapters(appDatabase, 2);
        this.scanStepsAdapter = new EntityAdapters(appDatabase, 3);
        this.settingsAdapter = new EntityAdapters(appDatabase, 4);
        this.migrationFlagAdapter = new EntityAdapters(appDatabase, 5);
        this.badgeEventAdapter = new EntityAdapters(appDatabase, 6);
        this.workSpecAdapter = new EntityAdapters(appDatabase, 7);
        this.workProgressAdapter = new EntityAdapters(appDatabase, 8);
        this.preferenceAdapter = new EntityAdapters(appDatabase, 9);
    }
}
