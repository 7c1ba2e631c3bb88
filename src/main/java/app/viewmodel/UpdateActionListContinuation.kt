package app.viewmodel

import app.model.Patient3

suspend fun updateActionList(viewModel: DashboardViewModel, patient: Patient3): Result4<ActionList, ErrorType3> {
    // The repository result, success or error, is returned as is.
    return viewModel.repository.syncAccountRetry(patient)
}
