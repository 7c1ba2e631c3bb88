/*
 * Collects the view model's contentFlow into StatusFlowCollector mode 0, suspending until the flow
 * ends or the coroutine is cancelled.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class ResumeCollectLambda(

    private val uiContext: BeforeAfterInfo

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val viewModel = uiContext.getViewModel()

        val body = StatusFlowCollector(uiContext, 0)

        viewModel.contentFlow.collect(body)

    }

}
