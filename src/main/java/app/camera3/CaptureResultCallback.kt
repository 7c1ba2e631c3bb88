package app.camera3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.launch

/**
 * The result of a CameraCaptureLauncher's camera, gallery or chooser intent: handled in the
 * launcher's scope by HandlePickedFileCoroutine.
 */
class CaptureResultCallback(private val launcher: CameraCaptureLauncher) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        launcher.coroutineScope.launch {
            HandlePickedFileCoroutine(result.resultCode, launcher, result.data).invoke(this)
        }
    }
}
