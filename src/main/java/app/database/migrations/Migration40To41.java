package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 40 and 41 with SchemaMigration.MIGRATION_20, set once at class load.
 */
public abstract class Migration40To41 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(40, 41, SchemaMigration.MIGRATION_20);
    }
}
