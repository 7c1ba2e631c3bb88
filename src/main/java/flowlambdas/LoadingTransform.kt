package flowlambdas

import app.viewmodel.ScanDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * The completion step of ScanDetailViewModel's loading flag (its loadingState, read by the screens
 * as uiState, starts with true): once that first value is out, it waits for the scan's first
 * summary and emits false. A flow that ended with an error emits nothing more. [kind] is the
 * number of the merged lambda, kept as given (ScanDetailViewModel passes 3).
 */
class LoadingTransform(
    private val viewModel: ScanDetailViewModel,
    val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        if (cause != null) return
        viewModel.summaryState.first()
        collector.emit(false)
    }
}
