package camera

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import app.ui2.RecordControlsBinding
import app.ui2.setState
import talnonix.CaptureState

/**
 * Hears the recording that the video page's record button started (app.ui2.RecordButtonListener).
 * Its start shows the button recording and hides the camera switch; its end clears the controller's
 * recording (the next tap starts a new one) and finishes the button, whose state listener
 * (RecordStateAction kind 0) resets the controls. A file written in full, or up to its duration or
 * size limit, goes back to the screen that opened the recorder as its result, as a picked file does.
 */
class CameraListener(
    private val controller: CameraController,
    private val binder: RecordControlsBinding,
) : Consumer<VideoRecordEvent> {
    override fun accept(value: VideoRecordEvent) {
        if (value is VideoRecordEvent.Start) {
            binder.switchButton.visibility = View.INVISIBLE
            binder.hintText.visibility = View.VISIBLE
            binder.recordButton.setState(CaptureState.IN_PROGRESS)
        } else if (value is VideoRecordEvent.Finalize) {
            controller.recorder = null
            binder.recordButton.setState(CaptureState.FINISHED)
            val written = !value.hasError() || value.error == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED ||
                value.error == VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED
            val activity = binder.root.context as? Activity
            if (written && activity != null) {
                activity.setResult(Activity.RESULT_OK, Intent().setData(value.outputResults.outputUri))
                activity.finish()
            }
        }
    }
}
