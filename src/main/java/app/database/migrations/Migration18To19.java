package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 18 and 19 with SchemaMigrationStep.MIGRATION_1, set once at class load.
 */
public abstract class Migration18To19 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(18, 19, SchemaMigrationStep.MIGRATION_1);
    }
}
