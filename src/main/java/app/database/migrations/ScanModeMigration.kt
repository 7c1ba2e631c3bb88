package app.database.migrations

import sqlite.SqlDatabase

/**
 * Inserts migration flags with 3 and "6.6.0" only when enabled is true and applied is false.
 */
class ScanModeMigration(private val enabled: Boolean) : Function1<SqlDatabase, Unit> {
    private val applied: Boolean = true

    override fun invoke(db: SqlDatabase) {
        if (this.enabled && !this.applied) {
            MigrationHelper.insertMigrationFlags(db, 3, "6.6.0")
        }
    }
}
