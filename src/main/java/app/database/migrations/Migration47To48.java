package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 47 and 48 with SchemaMigrationStep.MIGRATION_27, set once at class load.
 */
public abstract class Migration47To48 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(47, 48, SchemaMigrationStep.MIGRATION_27);
    }
}
