/*
 * Collects the view model's stateFlow into StatusFlowCollector mode 1, suspending until that flow
 * ends or repeatOnLifecycle cancels this block.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class StateCollectLambda(

    private val stateViewModel: BeforeAfterInfo

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val stateManager = stateViewModel.getViewModel()
        val collector = StatusFlowCollector(stateViewModel, 1)

        stateManager.stateFlow.collect(collector)

    }

}
