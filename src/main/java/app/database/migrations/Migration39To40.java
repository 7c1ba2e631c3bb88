package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 39 and 40 with SchemaMigration.MIGRATION_19, set once at class load.
 */
public abstract class Migration39To40 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(39, 40, SchemaMigration.MIGRATION_19);
    }
}
