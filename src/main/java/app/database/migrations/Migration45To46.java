package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 45 and 46 with SchemaMigrationStep.MIGRATION_25, set once at class load.
 */
public abstract class Migration45To46 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(45, 46, SchemaMigrationStep.MIGRATION_25);
    }
}
