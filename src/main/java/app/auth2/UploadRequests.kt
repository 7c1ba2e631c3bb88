package app.auth2

import app.capture.ScanTask
import app.core.TypedHolder
import app.domain.user.UploadResponse
import app.model.Auth
import app.model.Labeled
import app.model.Patient
import app.model.Patient3
import app.network2.ProgressRequestBody
import app.util3.ImageShadowUtils.singletonMapOf
import com.h43.jalrarix.net.API
import okhttp3.MultipartBody
import java.io.File
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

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
 * Uploads one step's file to the patient's photoset: the form [fields] (take_date), the step's
 * name as its angle and the file, whose progress goes to [onProgress]. A failed upload calls
 * [onError]; [cleanup] runs once the request ends either way. The value is the server's
 * API.StepResponse.
 */
class UploadJob(
    private val stepName: String,
    private val onProgress: (Int) -> Unit,
    private val file: File,
    private val fields: Map<String, String>,
    private val repository: ConnectedApiRepository,
    private val onError: () -> Unit,
    private val patient: Patient,
    private val photosetId: String?,
    private val cleanup: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (Auth) -> Any {
    override suspend fun invoke(auth: Auth): Any = try {
        val api = repository.apiFactory.getApi(auth.env)
        val parts = fields.map { (name, value) -> MultipartBody.Part.createFormData(name, value) } +
            MultipartBody.Part.createFormData("angle", stepName)
        api.uploadPhotos(
            (Date().time / 1000L).toString(),
            singletonMapOf(auth.credentials),
            patient.profileId,
            photosetId!!,
            parts,
            MultipartBody.Part.createFormData("file", file.name, ProgressRequestBody(file, onProgress)),
            null,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError()
        throw e
    } finally {
        cleanup()
    }
}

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
