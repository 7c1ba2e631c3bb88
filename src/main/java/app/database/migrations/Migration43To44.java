package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 43 and 44 with SchemaMigration.MIGRATION_23, set once at class load.
 */
public abstract class Migration43To44 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(43, 44, SchemaMigration.MIGRATION_23);
    }
}
