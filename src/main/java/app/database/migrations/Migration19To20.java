package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 19 and 20 with SchemaMigration.MIGRATION_2, set once at class load.
 */
public abstract class Migration19To20 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(19, 20, SchemaMigration.MIGRATION_2);
    }
}
