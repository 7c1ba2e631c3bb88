/*
 * Downloads a patient's remote file with progress reporting after patient.kind runs
 * checkExternalUrl on the id, and returns the body's stream with its content type.
 */
package app.auth2

import app.domain.user.RemoteFile
import app.model.Auth
import app.model.Patient3
import app.progress.ProgressCallback
import app.util3.ImageShadowUtils.singletonMapOf

suspend fun ConnectedApiRepository.loadRecord(authToUse: Auth, patient: Patient3, id: String, progressListener: ProgressCallback) : RemoteFile {
    val entireAuth = patient.kind
    entireAuth.checkExternalUrl(id)
    return createApi(patient).downloadFileWithProgress(singletonMapOf(entireAuth.credentials), id, progressListener)
        .let {
            // The body's content type goes with its stream.
            RemoteFile(it.byteStream(), it.contentType().toString())
        }
}
