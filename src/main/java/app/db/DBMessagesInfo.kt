/*
 * Nullable last-update time and unread count, exposed to Java as plain fields.
 */
package app.db

 data class DBMessagesInfo(
    @JvmField val lastUpdate:Long?,
    @JvmField val unread: Int?
)
