package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 20 and 21 with SchemaMigrationStep.MIGRATION_3, set once at class load.
 */
public abstract class Migration20To21 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(20, 21, SchemaMigrationStep.MIGRATION_3);
    }
}
