package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 24 and 25 with SchemaMigrationStep.MIGRATION_7, set once at class load.
 */
public abstract class Migration24To25 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(24, 25, SchemaMigrationStep.MIGRATION_7);
    }
}
