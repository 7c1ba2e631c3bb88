package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class PublishMapSuspend(
    private val viewModel: PatientInfoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // toMap emits a snapshot, so later changes to expandedStates don't alter it.
        viewModel.expandedStatesFlow.emit(viewModel.expandedStates.toMap())
    }
}
