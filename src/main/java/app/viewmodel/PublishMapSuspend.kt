/*
 * Suspending action that emits a copy of the view model's expanded states into expandedStatesFlow.
 * Because toMap copies the map, later changes to expandedStates do not alter what collectors
 * received.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PublishMapSuspend(
    private val viewModel: PatientInfoViewModel
) : suspend (CoroutineScope) -> Unit {

    /** As the patient card's general info header launches it (ActionDispatcher.onPatientInfoAction). */
    constructor(viewModel: PatientInfoViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.expandedStatesFlow.emit(viewModel.expandedStates.toMap())
    }
}
