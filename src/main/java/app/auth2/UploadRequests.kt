package app.auth2

import app.capture.ScanTask
import app.core.TypedHolder
import app.domain.user.UploadResponse
import app.model.Auth
import app.model.Labeled
import app.model.Patient
import app.model.Patient3
import com.h43.jalrarix.net.API
import java.io.File

// The pieces of a step upload (UploadRepository.uploadFile) under the names it gives them.

/** The session an account's requests run with. */
fun Patient3.toAuth(): Auth = kind

/**
 * The progress of one step's file, as the request body reports it in percent: the bytes of the
 * earlier steps ([skipBytes]) plus this step's share of its file go to the progress session, out
 * of the scan's [totalBytes]; the step's order names the step. [kind] is the form the caller
 * names (2, a step of a scan).
 */
fun ProgressCallback(
    session: TypedHolder,
    skipBytes: Long,
    totalBytes: Long,
    step: ScanTask,
    @Suppress("UNUSED_PARAMETER") kind: Int
): (Int) -> Unit = { percent ->
    val stepBytes = step.uploadItem?.size ?: 0L
    val order = step.order
    session.updateProgress(skipBytes + stepBytes * percent / 100, totalBytes, (order ?: 0).toLong(), order)
}

/**
 * One step's upload as UploadRepository.uploadFile builds it: the step's photo ([filePath], its
 * progress to [onProgress]), its mobile report ([reportFile], may be null), the form [fields]
 * (take_date), sent to the scan's photoset ([photosetId]; a scan without one cannot upload) by
 * StepUploader. [onWait] runs when another upload holds the repository's lock, [onDone] once the
 * upload has gone through. The value is the server's API.StepResponse.
 */
fun UploadJob(
    filePath: String,
    onProgress: (Int) -> Unit,
    reportFile: File?,
    fields: Map<String, String>,
    repository: ConnectedApiRepository,
    onWait: () -> Unit,
    patient: Patient,
    photosetId: String?,
    onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
): StepUploader = StepUploader(
    filePath, { onProgress(it as Int) }, reportFile, fields, repository, onWait, patient, photosetId!!, onDone
)

/**
 * The upload run with the account's session: its token refreshed first when stale (or, with
 * [forceRefresh], within the repository's timeout of expiring), as BaseRepository.executeRequest.
 */
fun UploadRequest(
    credentials: Labeled,
    repository: BaseRepository,
    forceRefresh: Boolean,
    block: suspend (Auth) -> Any?,
    auth: Auth,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
): suspend () -> Any? = RefreshIfStale(credentials, repository, forceRefresh, block, auth)

/** Runs the request on the repository's IO dispatcher; failures come back in the response. */
suspend fun ConnectedApiRepository.call(request: suspend () -> Any?): UploadResponse = withDispatcher(request)

/** The uploaded step as the server answers it; a failed upload throws its error. */
fun UploadResponse.unwrap(): API.StepResponse = getOrThrow() as API.StepResponse
