package app.database.migrations;

import app.scheduling.MigrationRange;

/**
 * Pairs versions 57 and 58 with DatabaseMigrationStep.FIRST_STEP, set once at class load.
 */
public abstract class Migration57To58 {
    public static final MigrationRange migration;

    static {
        migration =
                new MigrationRange(57, 58, DatabaseMigrationStep.FIRST_STEP);
    }
}
