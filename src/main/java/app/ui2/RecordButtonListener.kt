package app.ui2

import android.view.View
import app.dispatch5.ActiveRecording
import app.dispatch5.AudioConfigWrapper
import app.dispatch5.AudioSource
import app.dispatch5.FileOutputSpec
import app.dispatch5.PendingRecording
import app.dispatch5.RecorderState
import app.dispatch5.RecordingOptions
import app.dispatch5.RecordingRunnable
import app.flow.ListOwner
import app.format.TimeAndLogUtils
import app.platform.ExecutorProvider
import app.platform.PermissionHelper
import app.storage.FileStore
import app.time.DurationUtil
import app.util3.MediaHelper
import androidx.core.util.Preconditions
import camera.CameraListener
import com.h43.jalrarix.ui.video.RecordVideoActivity
import java.io.File
import java.io.IOException

/**
 * Mode 0 starts or stops a recording. Any other mode animates the camera-switch button and toggles
 * the camera facing.
 */
class RecordButtonListener(
    val owner: SettingsFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> { // start a recording, or stop the running one
                val fragment = owner
                val controller = fragment.cameraController
                // A null recorder means nothing is recording, so this click starts a recording.
                // Otherwise the click closes and clears the current one.
                if(controller.recorder == null){
                    val context = fragment.requireContext()
                    val outputDir = ((fragment.fragmentContainer as RecordVideoActivity).storage.fileStore as FileStore).cacheDir
                    val durationLimit = DurationUtil.toNanos(
                        SettingsFragment.maxDuration
                    )
                    val binder = fragment.binder
                    val videoCapture = controller.preview?:
                    throw IllegalStateException(
                        "VideoCapture use case not initialized"
                    )
                    val fileName = "recording_${System.currentTimeMillis()}.mp4"
                    val file = File(outputDir,fileName)
                    val filePath = file.canonicalPath
                    val dirPath = outputDir.canonicalPath
                    // Canonical paths resolve ".." and symbolic links. A name that would land
                    // outside the cache directory throws SecurityException before anything is
                    // written.
                    if(!filePath.startsWith(dirPath, false)){
                        val message = "Trying to create a file outside of the expected " +
                                "directory: File(parent = ${outputDir}, child = " + "$fileName)"
                        throw SecurityException(message)
                    }
                    Preconditions.checkArgument(
                        "The specified duration limit can't be negative.",
                        durationLimit >= 0L)
                    // Output is bounded by the fixed 140_000_000L size and by the duration limit
                    // in nanoseconds.
                    val options = RecordingOptions(
                        FileOutputSpec(
                            140_000_000L,
                            durationLimit,
                            file
                        )
                    )
                    val recorder = videoCapture.output() as AudioSource
                    val appContext = MediaHelper.applicationContextFor(context)
                    // -1 is PERMISSION_DENIED. Audio is always requested, so a missing
                    // RECORD_AUDIO permission aborts before the recorder's state is touched.
                    if (PermissionHelper.checkSelfPermission(
                            appContext,
                            "android.permission.RECORD_AUDIO"
                        ) == -1
                    ) {
                        val message = "Attempted to enable audio for recording but " +
                                "application does not have RECORD_AUDIO permission granted."
                        throw SecurityException(message)
                    }
                    // A recorder whose audio source type is 0 fails here with
                    // IllegalStateException.
                    Preconditions.checkState(
                        "The Recorder this recording is associated to doesn't support " +
                            "audio.", (AudioSource.requireConfig(recorder.config) as AudioConfigWrapper)
                            .audioSource.sourceType != 0)
                    val executor = ExecutorProvider.mainExecutor(context)
                    val listener = CameraListener(controller,binder)
                    Preconditions.checkNotNull(
                        "Listener Executor can't be null.", executor)
                    // These are filled inside the lock and acted on after it, so the exception and
                    // the failure callback run without holding recorder.lock.
                    var existing: PendingRecording? = null
                    var condition = false
                    var error: IOException? = null
                    val recordingId = synchronized(recorder.lock) {
                        // Every start attempt takes a new id, even one that is refused below.
                        val id = ++recorder.recordingId
                        when(recorder.state.ordinal){
                            // States with ordinals 0, 3, 6, 7 and 8 accept a new pending
                            // recording. 1 and 2 already hold a pending one, 4 and 5 an active
                            // one, and any other state does nothing.
                            0, 3, 6, 7, 8 -> {
                                // In IDLING, neither an active recording nor a pending one may
                                // exist.
                                if(recorder.state == RecorderState.IDLING){
                                    val busy = recorder.activeRecording != null ||
                                            recorder.pendingRecording != null
                                    Preconditions.checkState(
                                        "Expected recorder to be idle but a recording is either " +
                                                "pending or in progress.",
                                        !busy
                                    )
                                }
                                // An IOException from attach is stored rather than thrown, so the
                                // lock is released before the failure is reported.
                                try {
                                    val pending = PendingRecording(options,executor,listener,id)
                                    pending.attach(appContext)
                                    recorder.pendingRecording = pending
                                    val state = recorder.state
                                    when (state) {
                                        // IDLING and ERROR both move to PENDING_RECORDING but
                                        // queue different RecordingRunnable modes (0 and 1). The
                                        // other accepting states change only the state.
                                        RecorderState.IDLING -> {
                                            recorder.setState(
                                                RecorderState.PENDING_RECORDING
                                            )
                                            recorder.executor.execute(
                                                RecordingRunnable(recorder,0)
                                            )
                                        }
                                        RecorderState.ERROR -> {
                                            recorder.setState(
                                                RecorderState.PENDING_RECORDING
                                            )
                                            recorder.executor.execute(
                                                RecordingRunnable(recorder,1)
                                            )
                                        }
                                        else -> {
                                            recorder.setState(
                                                RecorderState.PENDING_RECORDING
                                            )
                                        }
                                    }
                                } catch (e: IOException) {
                                    error = e
                                    condition = true
                                }
                            }
                            1, 2 -> {
                                // The !! requires a pending recording to exist in states 1 and 2.
                                existing = recorder.pendingRecording!!
                            }
                            4, 5 -> {
                                existing = recorder.activeRecording
                            }
                            else -> {
                            }
                        }
                        id
                    }

                    // Any existing pending or active recording refuses this start, although the id
                    // counter has already advanced.
                    if (existing != null) {
                        val message = "A recording is already in progress. Previous " +
                                "recordings must be stopped before a new recording can " +
                                "be started."
                        throw IllegalStateException(message)
                    }
                    val active: ActiveRecording
                    // On attach failure, onStartFailed gets code 5 and a fresh PendingRecording
                    // with the same id. A handle is still stored, built with true instead of
                    // false.
                    if (condition) {
                        TimeAndLogUtils.logError(
                            "Recorder", "Recording was started when the Recorder " +
                                    "had encountered error " + error
                        )
                        recorder.onStartFailed(
                            PendingRecording(
                                options,
                                executor,
                                listener,
                                recordingId
                            ), 5, error
                        )
                        active = ActiveRecording(recorder,recordingId,options,true)
                    } else {
                        active = ActiveRecording(recorder,recordingId,options,false)
                    }
                    // A stored handle makes the next click take the stop branch.
                    controller.recorder = active
                }else{
                    // Closing before clearing leaves the next click free to start a fresh
                    // recording.
                    controller.recorder?.close()
                    controller.recorder = null
                }
            }
            else -> {
                // flip the camera switch button and toggle the camera facing
                val fragment = owner
                fragment.controls?.switchButton?.let { button ->
                    val isFacingFront = !fragment.isFrontCamera
                    val action = RecordStateAction(fragment,1)
                    // Going front animates 0 to 180, going back animates 180 to 0. For example,
                    // going front from rotationY 0: the button jumps to 180, animates to 90 over
                    // 100 ms, then FlipAnimator continues.
                    val endY = if(isFacingFront) {
                        180f
                    } else {
                        0f
                    }
                    val startY = if(isFacingFront) {
                        0f
                    } else {
                        180f
                    }
                    if(button.rotationY == startY) {
                        button.rotationY = endY
                    }
                    // (startY + endY) / 2 is 90 in both directions, so the first half of the flip
                    // always ends edge-on.
                    button.animate().rotationY((startY + endY)/2).setDuration(100).withEndAction(
                        FlipAnimator(
                            ViewType(button, isFacingFront),
                            button,
                            startY,
                            ListOwner(action,isFacingFront, 3)
                        )
                    )
                }
            }
        }
    }
}
