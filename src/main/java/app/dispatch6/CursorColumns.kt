package app.dispatch6

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/**
 * Column lookup for the hand-written cursor readers (AccountByUserLoader): the index of a named
 * column, found once per query so the column order of SELECT * does not matter.
 */
object CursorColumns {

    /** Room's lookup: a column that the cursor lacks throws IllegalArgumentException. */
    @JvmStatic
    fun indexOf(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
