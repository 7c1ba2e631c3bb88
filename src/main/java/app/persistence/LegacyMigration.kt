package app.persistence

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper

/**
 * The 11 to 12 database migration: the step from the old `user` table to the account, patient and
 * scan tables that every later migration alters (none of the migrations creates them). Its
 * statements are in no file of the project, so an older database cannot be carried over here: the
 * failure is reported and the migration stops, as Room does for any migration that fails.
 */
class LegacyMigration(private val context: Context, private val errorReporter: CrashlyticsWrapper) {
    val migration: Migration = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val error = IllegalStateException("No migration of the database from version 11 to 12")
            errorReporter.report(error)
            throw error
        }
    }
}
