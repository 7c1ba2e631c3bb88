package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 31 and 32 with SchemaMigration.MIGRATION_13, set once at class load.
 */
public abstract class Migration31To32 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(31, 32, SchemaMigration.MIGRATION_13);
    }
}
