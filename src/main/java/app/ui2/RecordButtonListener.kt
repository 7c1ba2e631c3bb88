/*
 * Handles clicks on the recording screen of SettingsFragment. Mode 0 toggles recording, with
 * controller.recorder being null meaning idle. Starting builds an mp4 in the repository's cache
 * directory, bounded by size and duration, requires RECORD_AUDIO and starts with audio on the main
 * executor. Stopping closes and clears the recorder. Any other mode half-rotates the camera switch
 * button, then hands off to FlipAnimator, whose chain carries a RecordStateAction that flips
 * isFrontCamera and rebinds the camera.
 */
package app.ui2

import android.view.View
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import app.flow.ListOwner
import app.format.TimeAndLogUtils
import androidx.core.content.PermissionChecker as PermissionHelper
import app.storage.FileStore
import app.time.DurationUtil
import androidx.core.util.Preconditions
import camera.CameraListener
import com.h43.jalrarix.ui.video.RecordVideoActivity
import java.io.File
import java.io.IOException

class RecordButtonListener(
    val owner: SettingsFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> { // start a recording, or stop the running one
                val fragment = owner
                val controller = fragment.cameraController
                // A null recorder means nothing is recording, so this branch starts one; a
                // non-null recorder is closed in the else branch.
                if(controller.recorder == null){
                    val context = fragment.requireContext()
                    // The hosting activity must be a RecordVideoActivity whose repository is a
                    // FileStore, or these casts throw ClassCastException.
                    val outputDir = ((fragment.requireActivity() as RecordVideoActivity).viewModel.videoRepository as FileStore).cacheDir
                    val durationLimit = DurationUtil.toMillis(
                        SettingsFragment.maxDuration
                    )
                    val binder = fragment.binder
                    // Throws before any options are built; File only names a path and creates
                    // nothing on disk.
                    val videoCapture = controller.videoCapture?:
                    throw IllegalStateException(
                        "VideoCapture use case not initialized"
                    )
                    // Named by the current millisecond, so two starts within the same millisecond
                    // would share a name.
                    val fileName = "recording_${System.currentTimeMillis()}.mp4"
                    val file = File(outputDir,fileName)
                    val filePath = file.canonicalPath
                    val dirPath = outputDir.canonicalPath
                    // Canonical paths resolve ".." and symbolic links, so real locations are
                    // compared; passing false makes the prefix match case-sensitive.
                    if(!filePath.startsWith(dirPath, false)){
                        val message = "Trying to create a file outside of the expected " +
                                "directory: File(parent = ${outputDir}, child = " + "$fileName)"
                        throw SecurityException(message)
                    }
                    // A negative limit throws IllegalArgumentException, after the path check and
                    // before the recorder is touched.
                    Preconditions.checkArgument(
                        durationLimit >= 0L,
                        "The specified duration limit can't be negative.")
                    // Output is bounded by the fixed 140_000_000L size and by the duration limit
                    // in milliseconds.
                    val options = FileOutputOptions.Builder(file)
                        .setFileSizeLimit(140_000_000L)
                        .setDurationLimitMillis(durationLimit)
                        .build()
                    val recorder = videoCapture.output
                    val appContext = context.applicationContext
                    // A result of -1 throws SecurityException before prepareRecording, so no
                    // recording starts and controller.recorder stays null.
                    if (PermissionHelper.checkSelfPermission(
                            appContext,
                            "android.permission.RECORD_AUDIO"
                        ) == -1
                    ) {
                        val message = "Attempted to enable audio for recording but " +
                                "application does not have RECORD_AUDIO permission granted."
                        throw SecurityException(message)
                    }
                    val executor = ContextCompat.getMainExecutor(context)
                    val listener = CameraListener(controller,binder)
                    Preconditions.checkNotNull(
                        executor, "Listener Executor can't be null.")
                    // Recorder's own start: a recording already pending or running refuses it
                    // (IllegalStateException); a recorder without audio fails withAudioEnabled.
                    val active = recorder.prepareRecording(appContext, options)
                        .withAudioEnabled()
                        .start(executor, listener)
                    // Storing the active recording makes the next click take the stop branch.
                    controller.recorder = active
                }else{
                    controller.recorder?.close()
                    // Cleared after close so the next click starts a fresh recording.
                    controller.recorder = null
                }
            }
            else -> {
                // flip the camera switch button and toggle the camera facing
                val fragment = owner
                fragment.controls?.switchButton?.let { button ->
                    val isFacingFront = !fragment.isFrontCamera
                    val action = RecordStateAction(fragment,1)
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
                    // A button resting at startY is first snapped to endY; with startY 0 and endY
                    // 180, the button jumps to 180 and then animates to 90.
                    if(button.rotationY == startY) {
                        button.rotationY = endY
                    }
                    // Rotates to the midpoint, (startY + endY) / 2 = 90, over 100 ms. The end
                    // action receives RecordStateAction mode 1 and the pre-flip isFrontCamera
                    // through ListOwner.
                    button.animate().rotationY((startY + endY)/2).setDuration(100).withEndAction(
                        FlipAnimator(
                            ViewType(button, isFacingFront),
                            button,
                            startY,
                            ListOwner(action,fragment.isFrontCamera, 3)
                        )
                    )
                }
            }
        }
    }
}
