package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 54 and 55 with SchemaMigration.MIGRATION_28, set once at class load.
 */
public abstract class Migration54To55 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(54, 55, SchemaMigration.MIGRATION_28);
    }
}
