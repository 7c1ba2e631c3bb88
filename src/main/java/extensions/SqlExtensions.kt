package extensions

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs each statement in the given order on this database.
 */
fun SupportSQLiteDatabase.executeAll(vararg statements: String) {
    for (statement in statements) {
        execSQL(statement)
    }
}
