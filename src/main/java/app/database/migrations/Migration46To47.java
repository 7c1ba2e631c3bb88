package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 46 and 47 with SchemaMigrationStep.MIGRATION_26, set once at class load.
 */
public abstract class Migration46To47 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(46, 47, SchemaMigrationStep.MIGRATION_26);
    }
}
