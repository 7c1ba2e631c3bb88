/*
 * Read-only record of an event tied to an account: its type, level, text fields, resolution flags,
 * two user-info IDs, and an optional review status and scan ID.
 */
package app.db

data class DBEvent(
    val persistenceId: Int?,
    val accountPersistenceId: Int,
    val id: Int,
    val creationDate: Long,
    val type: String,
    val actionRequired: Boolean,
    val isResolved: Boolean,
    val level: String,
    val title: String,
    val content: String,
    val metadata: String,
    val byUserInfoID: Int,
    val aboutUserInfoID: Int,
    val reviewStatus: String?,
    val scanId: Int?
)
