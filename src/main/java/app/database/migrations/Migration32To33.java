package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 32 and 33 with SchemaMigration.MIGRATION_14, set once at class load.
 */
public abstract class Migration32To33 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(32, 33, SchemaMigration.MIGRATION_14);
    }
}
