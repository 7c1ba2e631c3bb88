package com.h43.jalrarix.pres.viewmodel.impl

import app.account.EventLocalRepository
import app.domain.user.ServiceUnavailableError as MaintenanceError
import app.domain.user.UnauthorizedError
import app.model.Patient3
import app.storage.RequestSyncResult
import app.sync.EventSyncRepository

/**
 * The additional-scan sync request as AdditionalScanCenterViewModel destructures it: (outcome,
 * code). A null [code] is sent as an empty one. The code answered on success comes back with
 * MissingSerial; Synced stands for a maintenance answer and AlreadyUploaded for an unauthorized
 * one, as the notification center's Success, Maintenance and Logout; any other failure gives a
 * null outcome.
 */
suspend fun EventSyncRepository.requestSync(
    patient: Patient3,
    code: String?,
): Pair<RequestSyncResult?, String?> {
    val result = requestSync(patient, code.orEmpty())
    return when (result.exceptionOrNull()) {
        null -> RequestSyncResult.MissingSerial to result.getOrNull() as String?
        is MaintenanceError -> RequestSyncResult.Synced to null
        is UnauthorizedError -> RequestSyncResult.AlreadyUploaded to null
        else -> null to null
    }
}

/** Deletes the account's stored event row (the dao's statement). */
fun EventLocalRepository.deleteEvent(accountId: Int) = eventStore.deleteEvent(accountId)
