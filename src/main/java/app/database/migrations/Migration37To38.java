package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 37 and 38 with SchemaMigrationStep.MIGRATION_18, set once at class load.
 */
public abstract class Migration37To38 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(37, 38, SchemaMigrationStep.MIGRATION_18);
    }
}
