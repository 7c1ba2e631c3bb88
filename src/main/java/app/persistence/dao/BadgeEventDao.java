/*
 * Gives access to the badge_event table through Room. It converts Achievement values to and from
 * the text stored in badge_type, and builds a Flow that re-reads one patient's and account's badge
 * events whenever that table changes. BadgeEventTask and DaoTask query and open transactions on
 * the database field, and DaoTask kind 0 writes through the insertion adapter.
 */
package app.persistence.dao;

import app.db.Achievement;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class BadgeEventDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter insertionAdapter;

    public BadgeEventDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new EntityInsertAdapter(this, appDatabase, 2);
    }

    /**
     * Matches the stored text exactly and case-sensitively, so "numberscans" or any unknown name
     * throws IllegalArgumentException, and a null value throws NullPointerException from the
     * String switch. BadgeEventTask calls this for every row it reads.
     */
    public static Achievement toBadgeType(BadgeEventDao dao, String value) {
        Achievement badgeType;
        switch (value) {
            case "NumberScans":
                badgeType = Achievement.NumberScans;
                break;
            case "NumberScanInTime":
                badgeType = Achievement.NumberScanInTime;
                break;
            case "NumberGoInARow":
                badgeType = Achievement.NumberGoInARow;
                break;
            case "BAShared":
                badgeType = Achievement.BAShared;
                break;
            case "AchievementShared":
                badgeType = Achievement.AchievementShared;
                break;
            case "BeforeAfter":
                badgeType = Achievement.BeforeAfter;
                break;
            case "FirstGo":
                badgeType = Achievement.FirstGo;
                break;
            case "Birthday":
                badgeType = Achievement.Birthday;
                break;
            case "AllUnlocked":
                badgeType = Achievement.AllUnlocked;
                break;
            case "AppActivated":
                badgeType = Achievement.AppActivated;
                break;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
        return badgeType;
    }

    public static String toStorageName(Achievement badgeType) {
        // Maps by ordinal, so the cases depend on Achievement's declaration order: reordering or
        // inserting constants changes the name each value is stored as, and an ordinal of 10 or
        // more throws.
        switch (badgeType.ordinal()) {
            case 0:
                return "AllUnlocked";
            case 1:
                return "Birthday";
            case 2:
                return "FirstGo";
            case 3:
                return "AchievementShared";
            case 4:
                return "BAShared";
            case 5:
                return "BeforeAfter";
            case 6:
                return "AppActivated";
            case 7:
                return "NumberScans";
            case 8:
                return "NumberScanInTime";
            case 9:
                return "NumberGoInARow";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + badgeType);
        }
    }

    public final kotlinx.coroutines.flow.Flow observeBadgeEvents(int accountUserId, int patientUserId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM badge_event where patient_user_id = ? AND account_user_id = ?", 2);
        // The SQL names patient_user_id first, so patientUserId binds to placeholder 1 and
        // accountUserId to 2, the reverse of the parameter order; the 2 given to acquire is that
        // placeholder count.
        query.bindLong(1, patientUserId);
        query.bindLong(2, accountUserId);
        String[] tables = {"badge_event"};
        // Kind 1 sends the task to its row-to-BadgeEvent branch and makes its finalize release
        // this query, which the Flow re-runs on each change to the listed table.
        BadgeEventTask task = new BadgeEventTask(this, query, 1);
        return androidx.room.CoroutinesRoom.createFlow(database, false, tables, task);
    }
}
