package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 36 and 37 with SchemaMigration.MIGRATION_17, set once at class load.
 */
public abstract class Migration36To37 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(36, 37, SchemaMigration.MIGRATION_17);
    }
}
