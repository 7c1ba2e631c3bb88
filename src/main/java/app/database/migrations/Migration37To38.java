package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 37 and 38 with SchemaMigration.MIGRATION_18, set once at class load.
 */
public abstract class Migration37To38 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(37, 38, SchemaMigration.MIGRATION_18);
    }
}
