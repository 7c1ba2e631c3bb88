package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 59 and 60 with DatabaseMigrationStep.THIRD_STEP, set once at class load.
 */
public abstract class Migration59To60 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(59, 60, DatabaseMigrationStep.THIRD_STEP);
    }
}
