package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 46 and 47 with SchemaMigration.MIGRATION_26, set once at class load.
 */
public abstract class Migration46To47 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(46, 47, SchemaMigration.MIGRATION_26);
    }
}
