/*
 * Sync state after a successful update, holding its possibly null update date.
 */
package app.storage

import java.util.Date

data class SuccessSyncState(
    override val lastUpdateDate: Date?
) : TimestampSource() {
    override fun toString(): String = "Success(lastUpdateDate=$lastUpdateDate)"
}
