/*
 * Emits the enabled flag given at construction into the view model's codeMissingFlow.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel

class ScanCenterEnabledEmitter(
    private val viewModel: AdditionalScanCenterViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.codeMissingFlow.emit(enabled)
    }
}
