package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 26 and 27 with SchemaMigration.MIGRATION_9, set once at class load.
 */
public abstract class Migration26To27 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(26, 27, SchemaMigration.MIGRATION_9);
    }
}
