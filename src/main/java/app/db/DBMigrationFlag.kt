/*
 * Per-account record of whether a named flag was shown, with a version string.
 */
package app.db

data class DBMigrationFlag(
    val accountId: Int,
    val flagName: String,
    val hasBeenShown: Boolean,
    val version: String
)
