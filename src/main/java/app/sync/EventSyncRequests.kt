package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.CursorListLoader
import app.auth2.FetchCursorList
import app.auth2.FetchNotificationCount
import app.auth2.FetchPatientPage
import app.auth2.NotificationCursorFetcher
import app.auth2.PatientActivityFetch
import app.auth2.SessionScanContinuation
import app.domain.user.UploadResponse
import app.model.Patient3
import com.h43.jalrarix.net.UploadFacade

/*
 * The event requests of EventSyncRepository: the connected API (Kodein binds
 * ConnectedApiRepository under UploadFacade) run with the account's session. The pages come back
 * as app.scan4.EventPage (events and the next cursor), which the repository's handlers store.
 */

/** One page of the clinical notifications of scan [scanId] from [cursor] (ScanDetailGalleryViewModel). */
suspend fun UploadFacade.sendEvent(account: Patient3, scanId: Int, cursor: String?): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> FetchCursorList(repository, scanId, cursor.orEmpty(), account).run(auth) }
}

/** One page of the comfort (additional) scan events of the account's scope from [cursor]. */
suspend fun UploadFacade.requestSync(account: Patient3, cursor: String?): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> CursorListLoader(cursor.orEmpty(), account, repository)(auth) as Any }
}

/** One page of the events of patient [patientId] from [cursor]. */
suspend fun UploadFacade.sendEventUpdate(account: Patient3, patientId: Int, cursor: String?): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> NotificationCursorFetcher(repository, patientId, cursor.orEmpty(), account)(auth) as Any }
}

/** One page of the patients' messages to the practice (the message list) from [cursor]. */
suspend fun UploadFacade.submitEvent(account: Patient3, cursor: String?): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> PatientActivityFetch(cursor.orEmpty(), auth, account, repository) }
}

/** One page of the notifications of the account's scope at the [levels] (serialized) from [cursor]. */
suspend fun UploadFacade.submitEvents(account: Patient3, cursor: String?, levels: String): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> FetchPatientPage(cursor.orEmpty(), levels, account, repository).invoke(auth) }
}

/** The count of unresolved notifications of the account's scope at the [levels] (serialized). */
suspend fun UploadFacade.syncEvents(account: Patient3, levels: String): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> FetchNotificationCount(levels, account, repository).invoke(auth) }
}

/** Marks event [eventId] reviewed. */
suspend fun UploadFacade.retrySend(account: Patient3, eventId: Int): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> SessionScanContinuation(repository, eventId)(auth) }
}

/** The request's value, null when it failed (EventSyncRepository's syncEvents and retrySend). */
internal fun UploadResponse.getOrNull(): Any? = valueOrNull()
