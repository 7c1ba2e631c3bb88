package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 26 and 27 with SchemaMigrationStep.MIGRATION_9, set once at class load.
 */
public abstract class Migration26To27 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(26, 27, SchemaMigrationStep.MIGRATION_9);
    }
}
