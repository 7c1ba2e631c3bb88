package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 19 and 20 with SchemaMigrationStep.MIGRATION_2, set once at class load.
 */
public abstract class Migration19To20 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(19, 20, SchemaMigrationStep.MIGRATION_2);
    }
}
