/*
 * Turns scan events into list rows. Only events with ScanComment metadata and a ReviewedScanStatus
 * are kept, and each status group becomes one item built by toScanCenterItem with the fetched
 * account, which may be null.
 */
package app.viewmodel

import com.h43.jalrarix.data.scanevent.EventMetadata.ScanComment
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import listitems.FeedbackItem
import scanevent.ReviewedScanStatus
import scanevent.ScanEvent
import scanevent.status

private suspend fun buildList(viewModel: AdditionalScanCenterViewModel, items: List<ScanEvent>, showFeedback: Boolean): List<Any> {
    val patient = viewModel
            .fetchRecords()
            ?.toAccount()
    // Events are grouped by status, one row per group
    val rows = items
            .asSequence()
            .filter { it.metadata is ScanComment }
            .groupBy { it.status }
            .asSequence()
            .filter { (status, _) -> status is ReviewedScanStatus }
            .map { (status, scans) -> viewModel.toScanCenterItem(status, scans, patient) }
    // FeedbackItem is appended after the rows only when showFeedback is false; otherwise the rows
    // are returned as they are.
    return if (!showFeedback) {
        rows.toMutableList<Any>().apply { add(FeedbackItem) }
    } else {
        rows.toList()
    }
}
