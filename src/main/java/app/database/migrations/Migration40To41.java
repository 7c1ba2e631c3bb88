package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 40 and 41 with SchemaMigrationStep.MIGRATION_20, set once at class load.
 */
public abstract class Migration40To41 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(40, 41, SchemaMigrationStep.MIGRATION_20);
    }
}
