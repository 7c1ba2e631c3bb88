package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 41 and 42 with SchemaMigrationStep.MIGRATION_21, set once at class load.
 */
public abstract class Migration41To42 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(41, 42, SchemaMigrationStep.MIGRATION_21);
    }
}
