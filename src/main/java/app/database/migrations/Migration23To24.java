package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 23 and 24 with SchemaMigrationStep.MIGRATION_6, set once at class load.
 */
public abstract class Migration23To24 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(23, 24, SchemaMigrationStep.MIGRATION_6);
    }
}
