package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 36 and 37 with SchemaMigrationStep.MIGRATION_17, set once at class load.
 */
public abstract class Migration36To37 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(36, 37, SchemaMigrationStep.MIGRATION_17);
    }
}
