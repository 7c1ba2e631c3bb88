package app.scan6

import android.content.Context
import android.os.Parcelable
import app.camera2.CameraFragment
import app.capture2.ScanFlowPresenter
import app.capture2.deliverPhotos
import app.dental.PhotoFiles
import app.dental.PhotoNotTakenException
import app.scan5.MediaSessionFactory
import app.pool.SceneHolder
import avatar.PhotoInfo
import avatar.PhotoScanner
import capture.PhotoParams
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import photo.CapturedPhoto
import results.ScanResult
import kotlin.time.Duration.Companion.nanoseconds

/**
 * The scene behind a photo page (PhotoCameraFragment, ScanResultFragment): on each start it takes
 * the page's [Config], builds the step's metadata builder and gets ready for one photo. A key press
 * (or the page's take button) in state [STATE_READY] takes the photo into [Config.photoPath]; when
 * it is saved the metadata file is written and the photo is handed to the flow's [presenter]. A
 * photo not saved within [PhotoFiles.timeout] is reported as a [PhotoNotTakenException].
 *
 * States: 1 idle (not started), 2 ready for a photo, 3 taking it, 4 done (photo handed over).
 */
class ScanSession(
    val view: ScanFlowContract,
    val presenter: ScanFlowPresenter?,
    val context: Context,
) : SceneHolder(Dispatchers.Main) {

    lateinit var config: Config
    lateinit var metadataBuilder: PhotoScanner

    var state: Int = STATE_IDLE

    /** Whether the page shows its guide expanded (toggled by the help button). */
    var expanded: Boolean = false

    var timeoutJob: Job? = null
    var captureJob: Job? = null

    /** Cancels the photo in flight and steps the flow back (the page's back press). */
    val controller = Controller()

    private val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, error -> onError(error) }
    )

    override fun restoreState(parcelable: Parcelable) {
        val newConfig = parcelable as Config
        // A photo already handed over for this same page is not taken again on a restart.
        val handedOver = state == STATE_DONE && this::config.isInitialized && config == newConfig
        config = newConfig
        metadataBuilder = MediaSessionFactory().buildResult(config.metadataFile, config.stepName, context) {
            onError(it as Throwable)
        }
        cancelCapture()
        expanded = config.isCheekRetractorVisible
        view.onStatusChanged(config.scene, expanded)
        if (handedOver) {
            view.hideControls()
        } else {
            state = STATE_READY
            view.showControls()
        }
    }

    /** Takes the photo, only while ready: a press during a running photo is ignored. */
    fun handleKeyPress() {
        if (state != STATE_READY) return
        state = STATE_TAKING
        view.hideControls()
        captureJob = scope.launch {
            timeoutJob?.cancel()
            // The raw long Java holds for a Duration: nanoseconds shifted left by one.
            val timeout = (PhotoFiles.timeout shr 1).nanoseconds
            timeoutJob = scope.launch {
                delay(timeout)
                // The session is marked timed out before the presenter receives the error.
                markTimedOut()
                presenter?.onError(PhotoNotTakenException(PhotoFiles.timeout))
            }
            val result = try {
                scanPhoto(config.photoPath)
            } finally {
                timeoutJob?.cancel()
            }
            metadataBuilder.dispatchEvent(result)
            // Only state 3 advances to 4, so the photo is handed over at most once.
            if (isActive && state == STATE_TAKING) {
                state = STATE_DONE
                metadataBuilder.runPipeline()
                presenter?.let { flow ->
                    flow.pendingItems.clear()
                    flow.pendingItems.add(result.photo.path)
                    flow.deliverPhotos()
                }
            }
        }
    }

    /** Shows the page's guide expanded, or back to normal. */
    fun toggleHelp() {
        if (state == STATE_IDLE) return
        expanded = !expanded
        view.onStatusChanged(config.scene, expanded)
    }

    /** The camera page saves the photo; the camera gives no capture settings or detection here. */
    private suspend fun scanPhoto(path: String): ScanResult {
        val photo = (view as CameraFragment<*, *, *>).capture(path) as CapturedPhoto
        val params = PhotoParams(null, null, null, null, null, null)
        return ScanResult(photo.file, PhotoInfo(params, photo.image, null))
    }

    fun markTimedOut() {
        captureJob?.cancel()
        captureJob = null
        state = STATE_READY
        view.showControls()
    }

    private fun onError(error: Throwable) {
        if (state == STATE_TAKING) {
            state = STATE_READY
            view.showControls()
        }
        presenter?.onError(error)
    }

    private fun cancelCapture() {
        timeoutJob?.cancel()
        timeoutJob = null
        captureJob?.cancel()
        captureJob = null
        scope.coroutineContext.cancelChildren()
    }

    override fun releaseResources() {
        cancelCapture()
        if (state == STATE_TAKING) state = STATE_READY
        if (this::metadataBuilder.isInitialized) metadataBuilder.cancelJobs()
        super.releaseResources()
    }

    /** The page is detached: nothing of this session runs any more. */
    fun release() {
        cancelCapture()
        scope.cancel()
        if (this::metadataBuilder.isInitialized) metadataBuilder.cancelJobs()
        state = STATE_IDLE
    }

    inner class Controller {
        fun cancel() {
            cancelCapture()
            if (state == STATE_TAKING) state = STATE_READY
            presenter?.stepBack()
        }
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 2
        const val STATE_TAKING = 3
        const val STATE_DONE = 4
    }
}
