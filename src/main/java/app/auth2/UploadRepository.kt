/*
 * Uploads one file of a scan step and tracks its progress and pending state. uploadFile derives
 * take_date and the step's byte offset, builds a progress session with cleanup and failure
 * callbacks, and hands an UploadJob wrapped in an UploadRequest to the connected API repository.
 * pendingUploads is shared by all sessions, and this code changes it only under its own lock,
 * posting each change on eventSubject.
 */
package app.auth2

import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadItem
import app.core.TypedHolder
import app.di2.KodeinAwareImpl
import app.domain.user.Optional2
import app.domain.user.ResultEmpty
import app.events.EventSubject
import app.logging.ClinicLoggerFactory
import app.model.Patient
import app.network2.ApiSource
import app.progress.ProgressCallback
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.net.UploadFacade
import kotlinx.coroutines.Job

class UploadRepository(kodein: KodeinAwareImpl) : ApiSource, KodeinAware {
    override val kodein: Kodein = kodein
    private val uploadFacade: UploadFacade = kodein.instance()
    // The three below are read by TypedHolder (Java), which registers each progress session.
    @JvmField
    val eventLog = ClinicLoggerFactory.create(this)
    @JvmField
    val pendingUploads = HashMap<Any?, Any?>()
    @JvmField
    val eventSubject = EventSubject()
    private val scheduler = eventSubject.buffer(5)
    // The pending uploads as they change (ScanUploadManager maps them to its patient's progress).
    @JvmField val uploadEvents: io.reactivex.rxjava3.core.Flowable<Any> = scheduler

    suspend fun uploadFile(
        patient: Patient,
        scan: Scan,
        step: ScanTask,
        item: UploadItem
    ): Pair<String, Int> {
        val params = HashMap<String, String>()
        // Milliseconds are truncated to whole seconds, so 5999 ms gives "5".
        val takeDate = item.getDate().time / 1000L
        params["take_date"] = takeDate.toString()
        
        val progressSession = TypedHolder(this, scan)
        val capture = scan.capture!!
        val capturePhase = capture.totalBytes ?: 0L
        // Integer division shares the capture's bytes evenly across the steps: 1000 bytes over 3
        // steps gives 333 each, so the step at index 2 starts at 666. A capture with no total
        // counts as 0.
        val bytesPerStep = capturePhase / scan.steps.size
        val skipBytes = scan.steps.indexOf(step) * bytesPerStep
        
        val mediaType = item.getName()
        val payload = item.getFile()
        
        val onProgress = ProgressCallback(progressSession, skipBytes, capturePhase, step, 2)
        
        // Runs when the upload finishes. It stops the session's progress job and clears the field,
        // so a later run finds nothing to cancel, then drops the patient's entry from the pending
        // map and posts the map.
        val cleanup: () -> Unit = {
            synchronized(progressSession) {
                val log = (progressSession.tertiary as UploadRepository).eventLog
                val accountId = (progressSession.target as Patient).userId
                
                val progressJob = progressSession.secondary as Job?
                progressJob?.cancel()
                progressSession.secondary = null
                
                val repo = progressSession.tertiary as UploadRepository
                val payloadObj = progressSession.target as Patient
                
                // Holding the map's lock keeps the removal and the post together, so no other
                // locked change can fall between them.
                synchronized(repo.pendingUploads) {
                    repo.pendingUploads.remove(payloadObj.cacheKey)
                    repo.eventSubject.post(repo.pendingUploads)
                }
            }
        }
        
        val onError: () -> Unit = {
            synchronized(progressSession) {
                val log = (progressSession.tertiary as UploadRepository).eventLog
                val accountId = (progressSession.target as Patient).userId
                // Failure is reported by posting a FAILED result to the session's own subject.
                val progressSubject = progressSession.primary as EventSubject
                progressSubject.post(Optional2(ResultEmpty.FAILED))
            }
        }
        
        // The injected facade must be a ConnectedApiRepository, or this cast throws.
        val facade = uploadFacade as ConnectedApiRepository
        val target = patient.backingAccount.toAuth()
        val credentials = target.credentials
        
        val request = UploadJob(
            mediaType,
            onProgress,
            payload,
            params,
            facade,
            onError,
            patient,
            scan.photosetId,
            cleanup,
            null
        )
        
        val uploadRequest = UploadRequest(
            credentials,
            facade,
            true,
            request,
            target,
            null
        )
        
        // unwrap turns the call's result into the response, whose filename and id are returned as
        // the pair.
        val response = facade.call(uploadRequest).unwrap()
        val finalFilename = response.filename
        val finalId = response.id
        
        return Pair(finalFilename, finalId)
    }
}
