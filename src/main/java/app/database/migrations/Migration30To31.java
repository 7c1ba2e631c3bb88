package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 30 and 31 with SchemaMigrationStep.MIGRATION_12, set once at class load.
 */
public abstract class Migration30To31 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(30, 31, SchemaMigrationStep.MIGRATION_12);
    }
}
