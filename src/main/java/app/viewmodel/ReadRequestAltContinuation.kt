package app.viewmodel

import app.model.Patient3

suspend fun readRequestAlt(repository: DashboardViewModel, request: Patient3): Result4<ActionList, ErrorType3> {
    // Same as updateActionList but calls syncAccountStrict; result is returned unchanged.
    return repository.repository.syncAccountStrict(request)
}
