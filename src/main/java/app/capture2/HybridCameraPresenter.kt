/*
 * Runs a timed photo-capture session for a camera fragment. restoreState must run first: it reads
 * the config, builds the metadata builder, sets up the preview and cue text, and moves the state
 * from idle to ready. toggleRecording then starts a session by showing a start cue whose finish
 * schedules one delayed capture, or stops a running session. Each capture arms a timeout on
 * presenterScope, records through view.playClip and appends the result to photos. finishSession
 * waits for all scope children, runs the metadata pipeline, then hands a copy of photos to the
 * listener.
 */
package app.capture2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.View
import app.camera2.CameraFragment
import app.dental.PhotoFiles
import app.errors.NonFatalErrorHandler
import app.metadata.PhotosetMetadataBuilder
import app.photo.ResultPhoto
import app.pool.SceneHolder
import app.preview.startHybridPreview
import app.preview.startPreview
import app.tutorial2.CodeState
import app.tutorial2.DefaultGuideStep
import app.tutorial2.ScanFlagSource
import app.tutorial2.SimpleFlagStateC
import app.util.playFeedback
import app.util.resolveCameraSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import scan.ui.fragment.BaseStageFragment
import java.io.File
import java.util.concurrent.TimeoutException

internal class HybridCameraPresenter(
    private val view: CameraView,
    private val listener: ScanFlowPresenter,
    @SuppressLint("StaticFieldLeak") private val context: Context
) : SceneHolder(Dispatchers.Main) {

    /**
     * restoreState calls this with the config, the context and onNonFatalError as the builder's
     * error callback.
     */
    private val metadataBuilderFactory: (HybridCameraCallback.Config, Context, (Throwable) -> Unit) -> PhotosetMetadataBuilder = ::PhotosetMetadataBuilder

    /**
     * SupervisorJob stops one failed capture from cancelling its siblings, and uncaught exceptions
     * go to NonFatalErrorHandler. Stop, restore and release cancel this scope's children, and
     * prepareCueMetadata joins them.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main
                + NonFatalErrorHandler(this)
                + SupervisorJob()
    )

    private lateinit var config: HybridCameraCallback.Config
    private lateinit var metadataBuilder: PhotosetMetadataBuilder

    /**
     * restoreState moves IDLE to READY. toggleRecording switches between READY and PROCESSING,
     * stopCaptureSession sends PROCESSING back to IDLE, and finishSession sets INACTIVE.
     */
    private var state: Int = STATE_IDLE
    private val photos = mutableListOf<ResultPhoto>()

    /**
     * Wall-clock milliseconds of the last shot or session start, or -1 before either;
     * scheduleDelayedCapture measures spacing from it.
     */
    private var lastCaptureTime: Long = -1L
    private var startTime: Long = -1L
    /**
     * Copied from config.audioEnabled and passed as showCue's animate flag; restoreState also
     * reads it as tutorial completion.
     */
    private var autoAdvance = true
    /**
     * Timeout job for the capture in progress. It runs on presenterScope, so cancelling this
     * scope's children leaves it alone, and every stop path cancels it separately.
     */
    private var captureJob: Job? = null

    private lateinit var cues: List<ScanFlagSource>
    private lateinit var cueStart: CodeState
    private lateinit var cueEnd: CodeState
    private lateinit var cueMid: CodeState

    private var cueIndex: Int? = null

    /**
     * Passes itself as onFinish, so each shown cue triggers the next one until the last. With the
     * one-element list that restoreState builds, the last cue equals currentCue, so the function
     * returns at once.
     */
    private fun goToNextElementIfPossible() {
        if (cues.last() != currentCue) {
            // A null cueIndex, or a next index at or beyond cues.size, ends the chain.
            cueIndex?.plus(1)?.takeIf { it < cues.size }?.also { index ->
                cueIndex = index

                currentCue?.let {
                    view.showCue(
                        item = it,
                        animate = autoAdvance,
                        onFinish = ::goToNextElementIfPossible
                    )
                }
            }
        }
    }

    /**
     * A null index maps to -1, and getOrNull turns that into null.
     */
    private val currentCue: ScanFlagSource?
        get() = cues.getOrNull(cueIndex ?: -1)

    /**
     * Starts a capture session when ready, or stops the running one.
     */
    fun toggleRecording() {
        when (state) {
            STATE_READY -> {
                state = STATE_PROCESSING
                photos.clear()
                // Setting this to now makes the first shot wait about MS_BETWEEN_SHOTS after the
                // session starts.
                lastCaptureTime = System.currentTimeMillis()

                view.onRecordingStarted()
                // The capture is scheduled only when the start cue finishes showing.
                view.showCue(
                    item = cueStart,
                    animate = autoAdvance,
                    onFinish = { scheduleDelayedCapture(System.currentTimeMillis()) }
                )
            }

            // State returns to READY rather than IDLE, so the next toggle can start a new session.
            STATE_PROCESSING -> {
                view.onRecordingStopped()
                photos.clear()
                scope.coroutineContext.cancelChildren()
                captureJob?.cancel()

                state = STATE_READY
            }
        }
    }

    private fun scheduleDelayedCapture(elapsed: Long) {
        // Example: last capture at 10000, called at 10400, gives 10000+1000-10400 = 600 ms; called
        // at 11500, it gives -500, which is raised to 0.
        val delayMs = (lastCaptureTime + MS_BETWEEN_SHOTS - elapsed)
            .coerceAtLeast(minimumValue = 0)

        scope.launch {
            try {
                delay(delayMs)

                // Set a timeout for the photo capture
                val timeout = PhotoFiles.timeout
                // Replaces any earlier timeout, so only one is armed at a time.
                captureJob?.cancel()
                captureJob = presenterScope.launch {
                    delay(timeout)
                    onNonFatalError(TimeoutException())
                }

                if (!isActive) {
                    return@launch
                }

                lastCaptureTime = System.currentTimeMillis()

                val outputDir = config.outputDirectory
                // Files are numbered by how many photos are already stored: prefix-0.jpg,
                // prefix-1.jpg, and so on.
                val filename = "${config.outputFilePrefix}-${photos.size}.jpg"
                val photoFile = File(outputDir, filename)

                // Validate the file path
                if (outputDir != null && !photoFile.canonicalPath.startsWith(outputDir.canonicalPath)) {
                    throw SecurityException("Trying to create a file outside of the expected directory: File(parent = $outputDir, child = $filename)")
                }

                val rawPath = photoFile.absolutePath
                val result = view.playClip(rawPath)

                // Store the captured photo
                presenterScope.launch {
                    photos += result
                }
            } finally {
                // Disarms the timeout whether the capture returned, threw or was cancelled.
                captureJob?.cancel()
            }
        }
    }

    /**
     * Metadata work finishes before the state changes. The listener's pending list is then
     * replaced with a snapshot of photos.
     */
    private suspend fun finishSession() {
        prepareCueMetadata()
        state = STATE_INACTIVE
        view.onCaptureFinished()

        listener.pendingItems.clear()
        listener.pendingItems += photos.toList()
        listener.deliverPhotos()
    }

    private suspend fun prepareCueMetadata() {
        // Joining every child lets in-flight captures finish before the pipeline runs.
        scope.coroutineContext
            .job.children
            .forEach { it.join() }
        metadataBuilder.runPipeline()
    }

    /**
     * Used for capture timeouts and metadata builder failures. When the current stage has a
     * player, it plays feedback and then shows the stage cue; either way the error goes to the
     * listener.
     */
    private fun onNonFatalError(error: Throwable) {
        (view.currentStage() as BaseStageFragment?)?.let { stageFragment ->
            stageFragment.positivePlayer?.let { mediaPlayer ->
                playFeedback(mediaPlayer) {
                    stageFragment.setCueVisibility(View.VISIBLE)
                }
            }
        }

        listener.onError(error)
    }

    /**
     * A running session is reset to IDLE first, so toggleRecording does nothing afterwards until
     * restoreState runs again.
     */
    override fun releaseResources() {
        if (state == STATE_PROCESSING) {
            stopCaptureSession()
        }

        scope.coroutineContext.cancelChildren()
        metadataBuilder.cancelJobs()
        captureJob?.cancel()

        super.releaseResources()
    }

    override fun restoreState(parcelable: Parcelable) {
        // A parcelable that is not a Config fails this cast with ClassCastException.
        config = parcelable as HybridCameraCallback.Config
        autoAdvance = config.audioEnabled

        metadataBuilder = metadataBuilderFactory(config, context, ::onNonFatalError)

        // A restore during PROCESSING keeps that state, while photos and jobs are still cleared
        // below.
        if (state == STATE_IDLE) {
            state = STATE_READY
        }

        photos.clear()
        scope.coroutineContext.cancelChildren()
        captureJob?.cancel()

        val hasCompletedTutorial = autoAdvance
        val stage = config.scene

        // Requires the view to be a CameraFragment. With no binding, UI setup is skipped but the
        // cues are still built.
        val fragment = view as CameraFragment
        val binding = fragment.binding
        if (binding != null) {
            fragment.cameraSetup = stage.resolveCameraSetup(
                ccid = config.ccid
            )

            // The cue text is shown only when autoAdvance is false.
            val visibility = if (!hasCompletedTutorial) View.VISIBLE else View.GONE
            binding.cueText.visibility = visibility

            when {
                fragment.cameraSetup != null -> {
                    val setup = fragment.cameraSetup!!

                    // A hybrid setup launches the camera with the overlay; otherwise a plain
                    // preview starts.
                    if (setup.hybridPreview) {
                        fragment.launchCamera {
                            fragment.startHybridPreview(false, binding.previewView, setup.overlayEnabled, binding.overlay)
                        }
                    } else {
                        fragment.startPreview(binding.previewView)
                    }

                    when {
                        hasCompletedTutorial -> {
                            (fragment.currentStage() as BaseStageFragment?)?.setCueVisibility(View.VISIBLE)
                        }

                        else -> {
                            (fragment.currentStage() as BaseStageFragment?)?.setCueVisibility(View.GONE)
                        }
                    }
                }
            }

            // Mirrored stages flip the cue text horizontally so it reads correctly.
            if (stage.isMirrored()) {
                binding.cueText.scaleX = -1f
                binding.cueText.scaleY = 1f
                binding.cueText.translationX = 1f
            } else {
                binding.cueText.scaleX = 1f
            }
        }

        // Both branches yield the same single-step list.
        cues = when (stage) {
            !is SimpleFlagStateC -> listOf(DefaultGuideStep)
            else -> listOf(DefaultGuideStep)
        }

        // The start cue code depends on whether the stage is a SimpleFlagStateC.
        cueStart = when (stage) {
            !is SimpleFlagStateC -> CodeState(0x1)
            else -> CodeState(0x7)
        }
        cueEnd = stage.cueState(true)
        cueMid = stage.cueState(false)

        // The list is never empty, so this is always 0.
        cueIndex = cues.indexOf(cues.first())

        currentCue?.also {
            view.showCue(
                item = it,
                animate = autoAdvance,
                onFinish = ::goToNextElementIfPossible
            )
        }
    }

    /**
     * Stops a running capture session and discards the photos taken so far.
     */
    private fun stopCaptureSession() {

        // Only a running session is reset; in any other state the call does nothing.
        if (state == STATE_PROCESSING) {
            state = STATE_IDLE
            photos.clear()

            scope.coroutineContext.cancelChildren()
            captureJob?.cancel()
        }
    }

    companion object {

        private const val STATE_IDLE = 0x1
        private const val STATE_READY = 0x2
        private const val STATE_PROCESSING = 0x3
        private const val STATE_INACTIVE = 0x4

        /**
         * Minimum spacing between consecutive shots, in milliseconds.
         */
        private const val MS_BETWEEN_SHOTS = 1000L

    }
}
