package viewmodels

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The scan center's filters changed (CallbackAdapter.openPatientCardFromItem): a copy of them is
 * emitted, so the list is rebuilt with them.
 */
class ApplyFiltersTask(private val viewModel: AdditionalScanCenterViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filterFlow.emit(viewModel.filters.toMap())
    }
}
