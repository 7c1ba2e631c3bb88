/*
 * Removes one severity from the selected filters and re-emits the result, unless the selection
 * contains Severity.none.
 */
package app.viewmodel

import app.scan4.Severity
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

internal suspend fun NotificationCenterViewModel.removeNotification(notification: Severity) {
    val current = selectedFilters.value
    if (!current.contains(Severity.none)) {
        // Works on a copy, so the list still held by selectedFilters is left unchanged until the
        // new value is emitted.
        val updated = ArrayList(current)
        updated.remove(notification)
        // An empty selection falls back to every filter
        if (updated.isEmpty()) {
            updated.addAll(Severity.entries.toList())
        }
        selectedFilters.emit(updated)
    }
}
