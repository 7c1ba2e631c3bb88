/*
 * Suspending action that toggles one severity in the notification center's selected filters and
 * emits the resulting list to selectedFilters.
 */
package app.viewmodel

import app.scan4.Severity
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope

class ToggleCenterSuspend(
    private val viewModel: NotificationCenterViewModel, private val severity: Severity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val value: List<Severity> = viewModel.selectedFilters.value
        val hasNone = value.any { p: Severity -> p == Severity.none }
        val newList: MutableList<Severity>
        if (value.contains(severity) && !hasNone) {
            // Removing the only selected severity resets the selection to every entry, so the list
            // never ends up empty.
            if (value.size == 1) {
                newList = Severity.entries.toMutableList()
            } else {
                newList = ArrayList(value)
                newList.remove(severity)
            }
        } else if (hasNone) {
            newList = mutableListOf(severity)
        } else {
            // Otherwise the toggled severity is put in front of the existing selection.
            newList = mutableListOf(severity)
            newList.addAll(value)
        }
        viewModel.selectedFilters.emit(newList)
    }
}
