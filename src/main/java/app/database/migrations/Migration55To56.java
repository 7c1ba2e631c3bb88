package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 55 and 56 with SchemaMigrationStep.MIGRATION_29, set once at class load.
 */
public abstract class Migration55To56 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(55, 56, SchemaMigrationStep.MIGRATION_29);
    }
}
