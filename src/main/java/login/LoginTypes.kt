package login

import app.events.LoginType2

/**
 * Name of a login type kept as its 1-based position in LoginType2.
 */
object LoginTypes {
    @JvmStatic
    fun nameOf(type: Int): String = LoginType2.values().getOrNull(type - 1)?.name ?: "null"
}
