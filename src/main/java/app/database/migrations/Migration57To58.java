/*
 * Registers the Room migration from schema version 57 to 58, running
 * DatabaseMigrationStep.FIRST_STEP.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

public abstract class Migration57To58 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(57, 58, DatabaseMigrationStep.FIRST_STEP);
    }
}
