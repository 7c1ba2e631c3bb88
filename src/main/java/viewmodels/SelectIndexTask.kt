package viewmodels

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The scan center's list reached the entry at [index] (CallbackAdapter.onIndexSelected): the
 * scan center's next request runs from the cursor it holds (processScanCenter); the index itself
 * is not sent.
 */
class SelectIndexTask(
    private val viewModel: AdditionalScanCenterViewModel,
    private val index: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.processScanCenter()
}
