/*
 * Registers the Room migration from schema version 59 to 60, running
 * DatabaseMigrationStep.THIRD_STEP.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

public abstract class Migration59To60 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(59, 60, DatabaseMigrationStep.THIRD_STEP);
    }
}
