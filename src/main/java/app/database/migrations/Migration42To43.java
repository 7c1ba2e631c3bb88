package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;

/**
 * Pairs versions 42 and 43 with SchemaMigration.MIGRATION_22, set once at class load.
 */
public abstract class Migration42To43 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(42, 43, SchemaMigration.MIGRATION_22);
    }
}
