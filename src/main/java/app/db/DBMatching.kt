/*
 * Holds an optional last-update time and an optional untyped photo list, both exposed as Java
 * fields.
 */
package app.db

data class DBMatching(
    @JvmField val lastUpdateDate: Long?,
    @JvmField val photos: List<*>?
)
