/*
 * A suspending lambda that ignores the coroutine scope it is given and asks the view model to
 * process the scan center.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import kotlinx.coroutines.CoroutineScope

internal class AdditionalScanCenterLoader2(private val viewModel: AdditionalScanCenterViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend
    operator fun invoke(p1: CoroutineScope) {
        viewModel.processScanCenter()
    }
}
