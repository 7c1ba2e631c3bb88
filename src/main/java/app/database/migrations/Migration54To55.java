package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 54 and 55 with SchemaMigrationStep.MIGRATION_28, set once at class load.
 */
public abstract class Migration54To55 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(54, 55, SchemaMigrationStep.MIGRATION_28);
    }
}
