package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 17 and 18 with SchemaMigration.MIGRATION_0, set once at class load.
 */
public abstract class Migration17To18 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(17, 18, SchemaMigration.MIGRATION_0);
    }
}
