package app.persistence

import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseModule

/**
 * Hands the database module to a migration when the migration runs (PreferenceStore builds the
 * migrations before the module's objects are needed).
 */
class DatabaseModuleAction(val databaseModule: DatabaseModule, val kind: Int) : () -> DatabaseModule {
    override fun invoke(): DatabaseModule = databaseModule
}

/**
 * The body of the 28 to 29 database migration (kind 5), given the database module through
 * [action]. Its statements are in no file of the project, so a database of version 28 cannot be
 * carried over here: the failure is reported through the module's error reporter and the migration
 * stops, as Room does for any migration that fails.
 */
class MigrationAction(val kind: Int, val action: () -> DatabaseModule) : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        val error = IllegalStateException("No migration of the database from version 28 to 29")
        action().databaseFactory.report(error)
        throw error
    }
}
