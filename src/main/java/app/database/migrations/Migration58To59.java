/*
 * Registers the Room migration from schema version 58 to 59, running
 * DatabaseMigrationStep.SECOND_STEP.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

public abstract class Migration58To59 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(58, 59, DatabaseMigrationStep.SECOND_STEP);
    }
}
