/*
 * Record of a per-user forceNextGo flag within an account, plus an optional persistence ID.
 */
package app.db

data class DBForceGoPatient(
    val persistenceId: Int?,
    val userId: Int,
    val id: Int,
    val forceNextGo: Boolean,
    val accountPersistenceId: Int
)
