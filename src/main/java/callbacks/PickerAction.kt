package callbacks

import app.camera3.CameraCaptureLauncher

/**
 * What a CameraCaptureLauncher does once its permission is granted; kind 5 starts the capture or
 * pick that [requestCode] names.
 */
class PickerAction(
    private val launcher: CameraCaptureLauncher,
    private val requestCode: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> launcher.launchImageCapture(requestCode)
            else -> throw IllegalArgumentException("No picker action of kind $kind")
        }
    }
}
