/*
 * Delegates to the repository's syncAccountStrict and returns its CancelResult unchanged.
 */
package app.viewmodel

import app.model.Patient3
import app.storage.CancelResult

suspend fun readRequestAlt(repository: DashboardViewModel, request: Patient3): CancelResult {
    return repository.repository.syncAccountStrict(request)
}
