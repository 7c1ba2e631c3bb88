/*
 * Sync state while a refresh runs, keeping the previous update date.
 */
package app.storage

import java.util.Date

data class RefreshingSyncState(
    override val lastUpdateDate: Date?
) : TimestampSource() {
    override fun toString(): String = "Refreshing(lastUpdateDate=$lastUpdateDate)"
}
