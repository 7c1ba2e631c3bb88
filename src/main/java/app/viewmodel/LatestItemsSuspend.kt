/*
 * Builds the scan gallery's item list. Doctor accounts get only a placeholder. Everyone else gets
 * the existing scans, or an empty-state item when there are none. A force-next-scan toggle follows
 * when the current scan is the latest published one.
 */
package app.viewmodel

import app.domain.user.PreviousScanV2
import app.gallery.EmptyStateItem
import app.gallery.ForceNextScanItem
import app.gallery.PlaceholderItem
import app.gallery.SeparatorItem
import app.model.Patient
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

internal suspend fun ScanDetailGalleryViewModel.getLatestItems(
    existingList: List<PreviousScanV2>,
    patientData: Patient?,
    isDrAccount: Boolean,
    counter: Ref.IntRef,
    currentScanId: Int
): List<Any?> {
    // This early return leaves counter unchanged.
    if (isDrAccount) {
        return listOf<Any>(PlaceholderItem(2))
    }

    val currentItemCount = existingList.size
    // Counter receives the scan count before any extra items are appended.
    counter.element = currentItemCount

    var forceEnabled: Boolean? = null
    // forceEnabled stays null unless monitoring is live, and a null value suppresses the toggle
    // below.
    if (patientData?.monitoring?.isGoLive == true) {
        forceEnabled = patientData.forceGoNextScan
    }

    val resultList = existingList.asSequence()
        .flatMapIndexed { _, scan -> listOf<Any?>(scan) }
        .toMutableList()

    if (resultList.isEmpty()) {
        resultList.add(EmptyStateItem)
    }

    // Latest scan by start date; a scan without a start date counts as the oldest.
    val bestScan = dataRepository.publishedScans(stepIndex, accountId).first()
        .maxByOrNull { it.startDate ?: Date(0L) }

    // The toggle carries the inverse of forceGoNextScan, so a forceGoNextScan of true gives
    // ForceNextScanItem(false).
    if (bestScan?.id == currentScanId && forceEnabled != null) {
        resultList.add(SeparatorItem)
        resultList.add(ForceNextScanItem(!forceEnabled))
    }

    return resultList
}
