/*
 * Builds a ScanCompare for two slots: the item whose id equals index, plus the selected item if
 * one matches. Returns null when no patient is fetched.
 */
package app.viewmodel

import app.domain.user.PreviousScanV2
import app.events.ScanCompare

internal suspend fun pairSlots(
    viewModel: SelectionViewModel,
    items: List<PreviousScanV2>,
    index: Int,
    selectedId: Int?
): ScanCompare? {
    val patient = viewModel.fetchPatient() ?: return null

    // first throws NoSuchElementException when no item has an id equal to index.
    val first = items.first { r -> r.id == index }
    val second = items.firstOrNull { r -> selectedId != null && r.id == selectedId }
    val merged = viewModel.mergeItemLists(first, second)
    val firstView = viewModel.buildItemDetails(first, patient, merged)
    // The second slot is only built when a matching item was selected
    val secondView = if (second != null) viewModel.buildItemDetails(second, patient, merged) else null

    return ScanCompare(first = firstView, second = secondView)
}
