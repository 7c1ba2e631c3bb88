package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 33 and 34 with SchemaMigration.MIGRATION_15, set once at class load.
 */
public abstract class Migration33To34 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(33, 34, SchemaMigration.MIGRATION_15);
    }
}
