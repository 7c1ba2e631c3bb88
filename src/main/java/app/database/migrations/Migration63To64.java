/*
 * Registers the Room migration from schema version 63 to 64, running
 * DatabaseMigrationStep.FOURTH_STEP.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

public abstract class Migration63To64 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(63, 64, DatabaseMigrationStep.FOURTH_STEP);
    }
}
