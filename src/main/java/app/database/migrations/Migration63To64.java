package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 63 and 64 with DatabaseMigrationStep.FOURTH_STEP, set once at class load.
 */
public abstract class Migration63To64 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(63, 64, DatabaseMigrationStep.FOURTH_STEP);
    }
}
