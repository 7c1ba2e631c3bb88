package app.sensor

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import app.logging.ClinicLogger

/**
 * Turns the device orientation in degrees into a Surface rotation and reports it through
 * [onOrientationChanged] each time it changes, while enabled. [displayId] names the display the
 * camera preview is on; while it gives null (no view yet) nothing is reported.
 */
abstract class OrientationListener(
    context: Context,
    private val displayId: () -> Any?,
    private val logger: ClinicLogger,
) {
    private var lastRotation = -1

    private val listener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN || displayId() == null) return
            val rotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            if (rotation != lastRotation) {
                lastRotation = rotation
                logger.log("rotation", rotation.toString())
                this@OrientationListener.onOrientationChanged(rotation)
            }
        }
    }

    abstract fun onOrientationChanged(rotation: Int)

    fun enable() {
        lastRotation = -1
        listener.enable()
    }

    fun disable() {
        listener.disable()
    }
}
