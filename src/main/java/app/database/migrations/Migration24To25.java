package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 24 and 25 with SchemaMigration.MIGRATION_7, set once at class load.
 */
public abstract class Migration24To25 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(24, 25, SchemaMigration.MIGRATION_7);
    }
}
