/*
 * Collector that turns a list of PreviousScan into notifications and emits them newest first.
 * Scans for which loadNotification returns null are dropped.
 */
package app.storage

import app.domain.user.PreviousScan
import app.model.Patient
import kotlinx.coroutines.flow.FlowCollector

internal class ItemMapper(
    private val downstream: FlowCollector<Any?>,
    private val config: Patient
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item = value as List<PreviousScan>
        // A missing monitoring block counts as not go-live.
        val goLive = (config.monitoring?.isGoLive ?: false)
        val newItem = item.mapNotNull buildNotification@{ loadNotification(it, goLive) }
            .sortedWith { one, two ->
                    val date1 = one.createdDate
                    val date2 = two.createdDate
                    // If both are null, they're the same
                    if (date1 == null && date2 == null) return@sortedWith 0
                    // Sort dates before nulls
                    if (date1 == null) return@sortedWith 1
                    if (date2 == null) return@sortedWith -1
                    // The arguments are reversed to get descending order. For example, dates day
                    // 1, null and day 5 come out as day 5, day 1, null.
                    date2.compareTo(date1)
            }
        downstream.emit(newItem)
    }
}
