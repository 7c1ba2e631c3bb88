/*
 * Pairs a required event with optional user-info records for its by and about users.
 */
package app.db

class DBEventHolder {
    lateinit var dbEvent: DBEvent
    @JvmField var byUserInfo: DBUserInfo? = null
    @JvmField var aboutUserInfo: DBUserInfo? = null
}
