/*
 * Emits a list holding only Severity.none as the selected filters.
 */
package app.viewmodel

import app.scan4.Severity
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

internal suspend fun NotificationCenterViewModel.emitDefaultList() {
  selectedFilters.emit(listOf(Severity.none))
}
