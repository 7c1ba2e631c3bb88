package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 55 and 56 with SchemaMigration.MIGRATION_29, set once at class load.
 */
public abstract class Migration55To56 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(55, 56, SchemaMigration.MIGRATION_29);
    }
}
