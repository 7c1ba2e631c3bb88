/*
 * Emits the view model's filters, converted to a map, on filterFlow.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel

suspend fun emitCenterMap(viewModel: AdditionalScanCenterViewModel) {
    val map = viewModel.filters.toMap()
    viewModel.filterFlow.emit(map)
}
