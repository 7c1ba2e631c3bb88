package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 42 and 43 with SchemaMigrationStep.MIGRATION_22, set once at class load.
 */
public abstract class Migration42To43 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(42, 43, SchemaMigrationStep.MIGRATION_22);
    }
}
