package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 29 and 30 with SchemaMigration.MIGRATION_11, set once at class load.
 */
public abstract class Migration29To30 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(29, 30, SchemaMigration.MIGRATION_11);
    }
}
