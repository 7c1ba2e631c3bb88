package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 17 and 18 with SchemaMigrationStep.MIGRATION_0, set once at class load.
 */
public abstract class Migration17To18 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(17, 18, SchemaMigrationStep.MIGRATION_0);
    }
}
