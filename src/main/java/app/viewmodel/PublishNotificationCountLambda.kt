/*
 * Runs as a launch block for one scan header. It publishes a copied snapshot of the expanded
 * states, then creates an item state for the request's id only when none exists yet.
 */
package app.viewmodel

import app.events.ScanInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class PublishNotificationCountLambda(
    private val owner: PatientInfoViewModel,
    private val request: ScanInfo
) : suspend (CoroutineScope) -> Unit {

    /** As the patient card's scan headers launch it (ActionDispatcher.onPatientInfoAction). */
    constructor(owner: PatientInfoViewModel, request: ScanInfo, completion: Continuation<*>?) : this(owner, request)

    /**
     * The scope is ignored; the work is the same as `run`.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        owner.expandedStatesFlow.emit(owner.expandedStates.toMap())
        if (owner.itemStates[request.id] == null) {
            owner.updateItemState(request.id)
        }
    }
}
