package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 45 and 46 with SchemaMigration.MIGRATION_25, set once at class load.
 */
public abstract class Migration45To46 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(45, 46, SchemaMigration.MIGRATION_25);
    }
}
