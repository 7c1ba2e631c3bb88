package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 31 and 32 with SchemaMigrationStep.MIGRATION_13, set once at class load.
 */
public abstract class Migration31To32 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(31, 32, SchemaMigrationStep.MIGRATION_13);
    }
}
