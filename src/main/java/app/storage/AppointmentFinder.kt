/*
 * Two flow collectors that each take a list of PreviousScan and emit one value downstream.
 * ScanFinder emits the first scan whose photosetId equals targetId, or null. AppointmentFinder
 * first picks a matching scan with publicStatus 2. It then checks that scan's newest sibling and
 * emits RejectedScan or NoRejectedScan.
 */
package app.storage

import app.domain.user.PreviousScan
import app.viewmodel.NoRejectedScan
import app.viewmodel.RejectedScan
import kotlinx.coroutines.flow.FlowCollector

internal class ScanFinder(
    private val downstream: FlowCollector<Any?>,
    private val targetId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item = value as List<PreviousScan>
        downstream.emit(item.firstOrNull { it.photosetId == targetId })
    }
}

private class AppointmentFinder(
    private val downstream: FlowCollector<Any?>,
    private val targetId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item  = value as List<PreviousScan>
            // If no scan matches both conditions, scan is null, rejected stays null, and
            // NoRejectedScan is emitted.
            val scan = item.firstOrNull { it.photosetId == targetId && it.publicStatus == 2 }
            // The first related scan after sorting counts only if it was rejected
            val rejected =
                scan?.run {
                    item.asSequence()
                        .filter { it.photosetId == photosetId }
                        .sortedWith(compareByDescending<PreviousScan> { it.createdDate })
                        .filter { it !== this }
                        .firstOrNull()
                        ?.takeIf { it.publicStatus == 3 }
                }
            val serviceHolder =
                if (rejected != null) RejectedScan(rejected.photosetId)
                else NoRejectedScan


        downstream.emit(serviceHolder)
    }
}
