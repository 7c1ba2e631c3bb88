package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 44 and 45 with SchemaMigrationStep.MIGRATION_24, set once at class load.
 */
public abstract class Migration44To45 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(44, 45, SchemaMigrationStep.MIGRATION_24);
    }
}
