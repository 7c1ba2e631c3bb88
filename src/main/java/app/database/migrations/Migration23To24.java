package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 23 and 24 with SchemaMigration.MIGRATION_6, set once at class load.
 */
public abstract class Migration23To24 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(23, 24, SchemaMigration.MIGRATION_6);
    }
}
