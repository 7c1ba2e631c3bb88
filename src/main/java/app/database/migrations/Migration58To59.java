package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 58 and 59 with DatabaseMigrationStep.SECOND_STEP, set once at class load.
 */
public abstract class Migration58To59 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(58, 59, DatabaseMigrationStep.SECOND_STEP);
    }
}
