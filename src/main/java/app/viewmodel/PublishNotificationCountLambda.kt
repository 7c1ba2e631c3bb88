package app.viewmodel

import app.events.ScanInfo

internal class PublishNotificationCountLambda(
    private val owner: PatientInfoViewModel,
    private val request: ScanInfo
) {
    suspend fun run() {
        // toMap emits a copy, so later edits to expandedStates don't change it.
        owner.expandedStatesFlow.emit(owner.expandedStates.toMap())
        if (owner.itemStates[request.id] == null) {
            owner.updateItemState(request.id)
        }
    }
}
