/*
 * Wraps a required message with an optional event holder and optional by and about user-info
 * records.
 */
package app.db

class DBMessageHolder {
    lateinit var dbMessage: DBMessageV2
    @JvmField var dbEventHolder: DBEventHolder? = null
    @JvmField var byUserInfo: DBUserInfo? = null
    @JvmField var aboutUserInfo: DBUserInfo? = null
}
