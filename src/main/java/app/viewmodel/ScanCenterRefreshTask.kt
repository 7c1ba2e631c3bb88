/*
 * Processes the scan center and posts Search only after that suspending call has returned.
 */
package app.viewmodel

import app.events.Search
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel

class ScanCenterRefreshTask(
    private val viewModel: AdditionalScanCenterViewModel,
) {
    suspend fun run() {
        viewModel.processScanCenter()
        viewModel.postEvent(Search.INSTANCE)
    }
}
