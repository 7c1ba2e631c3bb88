package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 29 and 30 with SchemaMigrationStep.MIGRATION_11, set once at class load.
 */
public abstract class Migration29To30 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(29, 30, SchemaMigrationStep.MIGRATION_11);
    }
}
