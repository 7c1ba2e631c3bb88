package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 21 and 22 with SchemaMigration.MIGRATION_4, set once at class load.
 */
public abstract class Migration21To22 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(21, 22, SchemaMigration.MIGRATION_4);
    }
}
