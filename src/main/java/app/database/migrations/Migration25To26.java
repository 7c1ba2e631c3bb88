package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 25 and 26 with SchemaMigration.MIGRATION_8, set once at class load.
 */
public abstract class Migration25To26 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(25, 26, SchemaMigration.MIGRATION_8);
    }
}
