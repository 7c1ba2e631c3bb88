package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 30 and 31 with SchemaMigration.MIGRATION_12, set once at class load.
 */
public abstract class Migration30To31 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(30, 31, SchemaMigration.MIGRATION_12);
    }
}
