/*
 * Delegates to repository.syncAccountRetry and returns its CancelResult to the caller.
 */
package app.viewmodel

import app.model.Patient3
import app.storage.CancelResult

suspend fun updateActionList(viewModel: DashboardViewModel, patient: Patient3): CancelResult {
    return viewModel.repository.syncAccountRetry(patient)
}
