package app.persistence

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.migrations.MigrationHelper

/**
 * The 48 to 49 database migration (kind 28 of the merged ActionLambda2, whose captured object is
 * this one): it changes no schema and only writes the "Journal" migration flag of version 7.3.0
 * for every account, and that only while [enabled] is set.
 */
class FlagMigration(val enabled: Boolean) {
    val migration: Migration = object : Migration(48, 49) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The version is recorded only while the migration flag is enabled. Otherwise the
            // database is left unchanged.
            if (enabled) {
                MigrationHelper.insertMigrationFlags(db, 2, "7.3.0")
            }
        }
    }
}
