/*
 * Collects the repository's detail state for the view model's user into an EventCollector of kind
 * 1.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class RefreshLambda(private val viewModel: PatientInfoViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.repository.getDetails(viewModel.userId).state.collect(EventCollector(viewModel, 1))
    }
}
