package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 22 and 23 with SchemaMigration.MIGRATION_5, set once at class load.
 */
public abstract class Migration22To23 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(22, 23, SchemaMigration.MIGRATION_5);
    }
}
