package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 47 and 48 with SchemaMigration.MIGRATION_27, set once at class load.
 */
public abstract class Migration47To48 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(47, 48, SchemaMigration.MIGRATION_27);
    }
}
