package com.h43.jalrarix.pres.viewmodel.impl

import app.account.EventLocalRepository
import app.domain.user.ServiceUnavailableError as MaintenanceError
import app.domain.user.UnauthorizedError
import app.model.Patient3
import app.scan4.Severity
import app.storage.CancelResult
import app.sync.EventSyncRepository
import kotlin.coroutines.CoroutineContext

/** The local event store, as the notification center names it. */
val EventSyncRepository.eventStore: EventLocalRepository get() = eventDao

/** The context the event store runs its database work on. */
val EventLocalRepository.dispatcher: CoroutineContext get() = coroutineContext

/** Deletes every stored event of the account (the dao's statement matches account_persistence_id). */
fun EventLocalRepository.deleteAll(accountId: Int) = eventStore.deleteEvent(accountId)

/**
 * One page of the filtered event feed as (outcome, next cursor): a null cursor asks for the first
 * page, and the stored page's cursor comes back on success; errors map as in syncEvents.
 */
suspend fun EventSyncRepository.submitEvents(
    patient: Patient3,
    cursor: String?,
    filters: List<Severity>,
    match: Boolean,
): Pair<CancelResult, String?> {
    val result = submitEvents(patient, cursor.orEmpty(), filters.map { it.name }, match)
    return when (result.exceptionOrNull()) {
        null -> CancelResult.Success to result.getOrNull() as String?
        is MaintenanceError -> CancelResult.Maintenance to null
        is UnauthorizedError -> CancelResult.Logout to null
        else -> CancelResult.Failure to null
    }
}
