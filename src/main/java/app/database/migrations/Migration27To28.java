package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 27 and 28 with SchemaMigrationStep.MIGRATION_10, set once at class load.
 */
public abstract class Migration27To28 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(27, 28, SchemaMigrationStep.MIGRATION_10);
    }
}
