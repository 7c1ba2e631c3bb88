package app.auth2

import app.domain.user.RemoteFile
import app.model.Auth
import app.model.Patient3
import app.util3.singletonMapOf

suspend fun ConnectedApiRepository.loadRecord(authToUse: Auth, patient: Patient3, id: String, progressListener: ProgressListener) : RemoteFile {
    val entireAuth = patient.kind
    // Credentials come from patient.kind, not authToUse, and the id is checked before it is sent
    // with them.
    entireAuth.checkExternalUrl(id)
    return createApi(patient).downloadFileWithProgress(singletonMapOf(entireAuth.credentials), id, progressListener)
        .let {
            // The HTTP status code is passed on as a string.
            RemoteFile(it.body.stream(), it.code.toString())
        }
}
