package app.sync

import app.auth2.AppointmentSlotLoader
import app.auth2.ConnectedApiRepository
import app.auth2.FetchPatient
import app.auth2.FetchAppointmentSlots
import app.auth2.lookupBalance
import app.auth2.SearchPatientsPage
import app.doctor2.PatientV2List
import app.auth2.FileRepository
import app.auth2.PatientLoader2
import app.auth2.RecordLoader
import app.auth2.executeRequest
import app.domain.user.RemoteFile
import app.domain.user.UploadResponse
import app.model.Patient
import app.model.Patient3
import app.worker.progress.ProgressReporter
import com.h43.jalrarix.net.UploadFacade
import java.io.InputStream
import java.util.Date

/**
 * The force-go patient the account takes over (its next aligner change forced), as a PatientV2
 * (AccountSyncManager.fetchPatient(account, id)), run with the account's session.
 */
suspend fun UploadFacade.fetchPatient(id: Int, account: Patient3): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> PatientLoader2(repository, id, account)(auth) }
}

/**
 * The file at [url] downloaded with the account's credentials (AccountSyncManager.downloadFile);
 * a failed request throws its error.
 */
suspend fun FileRepository.download(account: Patient3, url: String, progress: ProgressReporter?): RemoteFile =
    executeRequest(apiHolder as ConnectedApiRepository, account.kind) {
        RecordLoader(account, url, apiHolder as ConnectedApiRepository, progress)
    }.getOrThrow() as RemoteFile

// The content of a downloaded file.
val RemoteFile.body: InputStream get() = stream

/** Deletes the stored rows of patient [userId] under every account that holds it. */
suspend fun app.account.PatientLocalRepository.deleteByUserId(userId: Int) {
    for (accountId in fetch().filter { it.userId == userId }.map { it.backingAccount.accountId }.distinct()) {
        deletePatients(listOf(userId), accountId)
    }
}

/**
 * The open slots of the patient's next in-treatment appointment, [days] days from [date]
 * (AccountSyncManager.fetchSlots), run with its account's session; the value is AppointmentSlots.
 */
suspend fun UploadFacade.fetchSlots(date: Date, patient: Patient, days: Int): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(patient.backingAccount.kind) { auth -> AppointmentSlotLoader(repository, date, patient, days)(auth) as Any }
}

/** The open slots of the patient's comfort appointment to book, [days] days from [date]. */
suspend fun UploadFacade.fetchSlotsAfter(date: Date, patient: Patient, days: Int): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(patient.backingAccount.kind) { auth -> FetchAppointmentSlots(repository, date, patient, days).run(auth) }
}

/** Books [slot] as the patient's next in-treatment appointment (AccountSyncManager.bookAppointment), run with its account's session. */
suspend fun UploadFacade.bookSlot(patient: Patient, slot: app.appointment.model.AppointmentSlot): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(patient.backingAccount.kind) { auth -> app.auth2.BookTreatmentAppointment(repository, patient, slot).run(auth) }
}

/** Books [slot] as the patient's comfort appointment (the booking screen's comfort flag). */
suspend fun UploadFacade.rescheduleSlot(patient: Patient, slot: app.appointment.model.AppointmentSlot): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(patient.backingAccount.kind) { auth -> app.auth2.BookComfortAppointment(repository, patient, slot).run(auth) }
}

/**
 * The patient's balance with the payment gateway and the gateway person it was found under
 * (AccountSyncManager.syncReminder): a Pair(gatewayId, Billing), or null when no person of the
 * gateway is the patient's. Run with its account's session.
 */
@Suppress("UNCHECKED_CAST")
suspend fun UploadFacade.fetchInvitation(patient: Patient): UploadResponse {
    val repository = this as ConnectedApiRepository
    // The request may answer null (no balance of the patient), which the session block hands on as
    // the value.
    val request: suspend (app.model.Auth) -> Any? = { auth -> repository.lookupBalance(auth, patient) }
    return repository.executeRequest(patient.backingAccount.kind, request as suspend (app.model.Auth) -> Any)
}

/**
 * One page of the account's patients whose name matches [query], from [cursor] (the first page
 * without one), as AccountSyncManager.login pages the patient search; the value is a PatientV2List.
 */
suspend fun UploadFacade.login(cursor: String?, query: String?, account: Patient3): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> SearchPatientsPage(cursor ?: "", query, account, repository).invoke(auth) }
}

/** The cursor of the next page; null on the last page. */
val PatientV2List.token: String? get() = next

/**
 * The patient [id] as the account sees it (AccountSyncManager.restorePatient), a PatientV2, run
 * with the account's session.
 */
suspend fun UploadFacade.fetchPatientDetails(id: Int, account: Patient3): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> FetchPatient(repository, id, account).invoke(auth) }
}

// A PatientV2's contact details under the names of the patient profile built from it.
internal val app.doctor2.PatientV2.persistenceId: Int get() = id
internal val app.doctor2.PatientV2.firstName: String get() = firstname
internal val app.doctor2.PatientV2.lastName: String get() = lastname
internal val app.doctor2.PatientV2.fullName: String get() = fullname
