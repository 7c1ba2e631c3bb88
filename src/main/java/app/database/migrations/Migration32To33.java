package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 32 and 33 with SchemaMigrationStep.MIGRATION_14, set once at class load.
 */
public abstract class Migration32To33 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(32, 33, SchemaMigrationStep.MIGRATION_14);
    }
}
