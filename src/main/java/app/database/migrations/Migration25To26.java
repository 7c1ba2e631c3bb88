package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 25 and 26 with SchemaMigrationStep.MIGRATION_8, set once at class load.
 */
public abstract class Migration25To26 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(25, 26, SchemaMigrationStep.MIGRATION_8);
    }
}
