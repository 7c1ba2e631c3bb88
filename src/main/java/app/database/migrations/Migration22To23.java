package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 22 and 23 with SchemaMigrationStep.MIGRATION_5, set once at class load.
 */
public abstract class Migration22To23 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(22, 23, SchemaMigrationStep.MIGRATION_5);
    }
}
