package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 21 and 22 with SchemaMigrationStep.MIGRATION_4, set once at class load.
 */
public abstract class Migration21To22 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(21, 22, SchemaMigrationStep.MIGRATION_4);
    }
}
