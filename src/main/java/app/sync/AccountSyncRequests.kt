package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.PatientLoader2
import app.domain.user.UploadResponse
import app.model.Patient3
import com.h43.jalrarix.net.UploadFacade

/**
 * The force-go patient the account takes over (its next aligner change forced), as a PatientV2
 * (AccountSyncManager.fetchPatient(account, id)), run with the account's session.
 */
suspend fun UploadFacade.fetchPatient(id: Int, account: Patient3): UploadResponse {
    val repository = this as ConnectedApiRepository
    return repository.executeRequest(account.kind) { auth -> PatientLoader2(repository, id, account)(auth) }
}
