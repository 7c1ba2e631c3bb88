/*
 * Runs one of four fixed SQLite migration steps chosen by the integer passed at construction, and
 * the four companion instances cover each step once. Step 0 only records migration flags, step 1
 * adds scan process version columns, step 2 adds an appointment book type, and any other value
 * adds a payments column filled from the appointments column.
 */
package app.database.migrations

import extensions.executeAll
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigrationStep(private val step: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (step) {
            0 -> {
                val db = p1 as SupportSQLiteDatabase
                MigrationHelper.insertMigrationFlags(db, 4, "7.14.0")
            }
            1 -> {
                val db = p1 as SupportSQLiteDatabase
                // The four statements run in order, and only patients with a non-null
                // practice_enable_appointments get Version1; the rest keep null in the nullable
                // practice column.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN scan_process_version TEXT NOT NULL default 'Version1'",
                    "ALTER TABLE patient ADD COLUMN practice_scan_process_version TEXT",
                    "UPDATE patient SET practice_scan_process_version = 'Version1' WHERE practice_enable_appointments IS NOT NULL",
                    "ALTER TABLE scan ADD COLUMN scan_process_version TEXT NOT NULL default 'Version1'"
                )
            }
            2 -> {
                val db = p1 as SupportSQLiteDatabase
                db.execSQL("ALTER TABLE appointment ADD COLUMN book_type TEXT default 'InTreatment'")
            }
            else -> {
                val db = p1 as SupportSQLiteDatabase
                db.execSQL("ALTER TABLE patient ADD COLUMN 'practice_enable_payments' INTEGER")
                // This runs after the column exists, and each patient takes its current
                // appointments value, null included.
                db.execSQL("UPDATE patient SET practice_enable_payments = practice_enable_appointments")
            }
        }
    }

    companion object {
        @JvmField val FIRST_STEP = DatabaseMigrationStep(0)
        @JvmField val SECOND_STEP = DatabaseMigrationStep(1)
        @JvmField val THIRD_STEP = DatabaseMigrationStep(2)
        @JvmField val FOURTH_STEP = DatabaseMigrationStep(3)
    }
}
