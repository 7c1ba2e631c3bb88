package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 20 and 21 with SchemaMigration.MIGRATION_3, set once at class load.
 */
public abstract class Migration20To21 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(20, 21, SchemaMigration.MIGRATION_3);
    }
}
