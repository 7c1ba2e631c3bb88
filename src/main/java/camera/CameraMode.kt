package camera

import androidx.camera.core.ImageCapture

/**
 * What the camera is bound for: still photos taken with [PhotoMode.captureMode], or video.
 */
sealed class CameraMode

data class PhotoMode(val captureMode: Int) : CameraMode()

object VideoMode : CameraMode()

object CameraModes {
    /** Photos, taken as fast as the camera allows. */
    @JvmField
    val defaultMode: CameraMode = PhotoMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
}
