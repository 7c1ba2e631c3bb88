package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 18 and 19 with SchemaMigration.MIGRATION_1, set once at class load.
 */
public abstract class Migration18To19 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(18, 19, SchemaMigration.MIGRATION_1);
    }
}
