package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 33 and 34 with SchemaMigrationStep.MIGRATION_15, set once at class load.
 */
public abstract class Migration33To34 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(33, 34, SchemaMigrationStep.MIGRATION_15);
    }
}
