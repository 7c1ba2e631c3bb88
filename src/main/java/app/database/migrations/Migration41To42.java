package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 41 and 42 with SchemaMigration.MIGRATION_21, set once at class load.
 */
public abstract class Migration41To42 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(41, 42, SchemaMigration.MIGRATION_21);
    }
}
