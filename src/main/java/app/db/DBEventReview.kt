/*
 * Mutable record of one event's resolved flag and review status, with defaults for every field.
 */
package app.db

data class DBEventReview(
    var persistenceId: Int? = null,
    var accountPersistenceId: Int = 0,
    var id: Int = 0,
    var isResolved: Boolean = false,
    var reviewStatus: String? = null
)
