package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 39 and 40 with SchemaMigrationStep.MIGRATION_19, set once at class load.
 */
public abstract class Migration39To40 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(39, 40, SchemaMigrationStep.MIGRATION_19);
    }
}
