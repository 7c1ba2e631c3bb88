/*
 * Records the version 6.6.0 migration flags only when enabled is true and applied is false, and
 * applied is set to true at construction.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

class ScanModeMigration(private val enabled: Boolean) : Function1<SupportSQLiteDatabase, Unit> {
    private val applied: Boolean = true

    override fun invoke(db: SupportSQLiteDatabase) {
        if (this.enabled && !this.applied) {
            MigrationHelper.insertMigrationFlags(db, 3, "6.6.0")
        }
    }
}
