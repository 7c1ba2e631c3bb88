/*
 * Runs one of several unrelated actions picked by an integer id, casting its single argument to
 * the type each branch needs. The database branches change the schema or rewrite account URLs on a
 * SupportSQLiteDatabase, id 3 copies a Patient, ids 4 and 7 rebuild a PlaybackStatus, and every
 * other id sets a boolean Intent extra. The boolean value gates the migration-flag inserts in the
 * database branches and is the stored value elsewhere. Ids 2, 5 and 6 reach the Intent branch, so
 * any argument that is not an Intent throws ClassCastException there.
 */
package app.database.migrations

import android.content.Intent
import app.events.PlaybackStatus
import app.model.Patient
import app.tooth.support.EventSink
import androidx.sqlite.db.SupportSQLiteDatabase

class AdvancedModeMigration(private val value: Boolean, private val id: Int) : Function1<Any?, Any> {

    /**
     * With no arguments the instance takes the account URL branch (id 1) with value false, so the
     * URLs are rewritten and the flag insert is skipped.
     */
    constructor() : this(false, 1)

    override fun invoke(p1: Any?): Any {
        when (this.id) {
            0 -> {
                val db = p1 as SupportSQLiteDatabase
                db.execSQL("ALTER TABLE patient ADD COLUMN 'advanced_scan_mode' INTEGER NOT NULL DEFAULT 0")
                // The flag insert here runs only when value is false, the reverse of the id 1
                // branch, and the scan column is added either way.
                if (!this.value) {
                    MigrationHelper.insertMigrationFlags(db, 2, "6.2.1")
                }

                db.execSQL("ALTER TABLE scan ADD COLUMN 'advanced_mode' INTEGER NOT NULL DEFAULT 0")
                return Unit
            }
            1 -> {
                val db = p1 as SupportSQLiteDatabase
                // Pairs of (old auth url, new auth url)
                val patientApiUrls = listOf(
                    Pair("https://api.legacy-host.example/", "https://api.current-host.example/"),
                    Pair("https://api.staging.legacy-host.example/", "https://api.staging.current-host.example/"),
                    Pair("https://api.integration.legacy-host.example/", "https://api.integration.current-host.example/"),
                    Pair("https://api.partner.legacy-host.example/", "https://api.partner.current-host.example/"),
                    Pair("https://api.testing.legacy-host.example/", "https://api.testing.current-host.example/")
                )

                // Each UPDATE touches only rows whose auth_url exactly equals the old URL, so
                // other accounts are left alone and a second run finds nothing to change.
                for (patientApiUrl in patientApiUrls) {
                    val oldUrl = patientApiUrl.first
                    db.execSQL(
                        "UPDATE account SET auth_url = '" + patientApiUrl.second + "' WHERE auth_url = '" + oldUrl + "'"
                    )
                }

                if (this.value) {
                    MigrationHelper.insertMigrationFlags(db, 2, "7.27.0")
                }

                return Unit
            }
            3 -> return (p1 as Patient).copy(isHighlighted = this.value)
            4 -> {
                // Same rebuild as id 7: a null status gives a PlaybackStatus with null progress.
                val status = p1 as PlaybackStatus?
                return if (status != null) PlaybackStatus(this.value, status.progress) else PlaybackStatus(this.value, null)
            }
            7 -> {
                // A null state still yields a PlaybackStatus, with null progress.
                val state = p1 as PlaybackStatus?
                return if (state != null) PlaybackStatus(this.value, state.progress) else PlaybackStatus(this.value, null)
            }
            else -> {
                (p1 as Intent).putExtra("showVideoAfterFirstScan", this.value)
                return Unit
            }
        }
    }
}
