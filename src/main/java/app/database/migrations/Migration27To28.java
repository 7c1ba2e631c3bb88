package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 27 and 28 with SchemaMigration.MIGRATION_10, set once at class load.
 */
public abstract class Migration27To28 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(27, 28, SchemaMigration.MIGRATION_10);
    }
}
