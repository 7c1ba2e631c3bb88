package com.h43.jalrarix.pres.viewmodel.impl

import app.domain.user.ServiceUnavailableError as MaintenanceError
import app.domain.user.UnauthorizedError
import app.model.Patient3
import app.storage.CancelResult
import app.sync.EventSyncRepository

/**
 * One page of the account's event feed as (outcome, next cursor), as MessageListViewModel pages
 * it: a null cursor asks for the first page, the stored page's cursor comes back on success, and
 * errors map as in the filtered feed's submitEvents. [preserve] is the repository's own flag.
 */
suspend fun EventSyncRepository.submitEvent(
    patient: Patient3,
    cursor: String?,
    preserve: Boolean,
): Pair<CancelResult, String?> {
    val result = submitEvent(patient, cursor.orEmpty(), preserve)
    return when (result.exceptionOrNull()) {
        null -> CancelResult.Success to result.getOrNull() as String?
        is MaintenanceError -> CancelResult.Maintenance to null
        is UnauthorizedError -> CancelResult.Logout to null
        else -> CancelResult.Failure to null
    }
}
