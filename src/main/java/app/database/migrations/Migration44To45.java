package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 44 and 45 with SchemaMigration.MIGRATION_24, set once at class load.
 */
public abstract class Migration44To45 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(44, 45, SchemaMigration.MIGRATION_24);
    }
}
