package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 43 and 44 with SchemaMigrationStep.MIGRATION_23, set once at class load.
 */
public abstract class Migration43To44 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(43, 44, SchemaMigrationStep.MIGRATION_23);
    }
}
