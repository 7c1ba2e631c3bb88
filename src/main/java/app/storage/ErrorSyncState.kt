/*
 * Sync state for a failed update, keeping the last update date and the failure.
 */
package app.storage

import java.util.Date

data class ErrorSyncState(
    override val lastUpdateDate: Date?,
    val exception: Throwable,
) : TimestampSource() {
    override fun toString(): String = "Error(lastUpdateDate=$lastUpdateDate, exception=$exception)"
}
