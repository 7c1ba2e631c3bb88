package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import me.p

suspend fun emitCenterMap(viewModel: AdditionalScanCenterViewModel) {
    // Filters are read once per call; later changes need another call.
    val map = viewModel.filters.p()
    viewModel.filterFlow.emit(map)
}
