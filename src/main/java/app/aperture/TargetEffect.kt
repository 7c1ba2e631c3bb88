package app.aperture

import app.animation.Playable
import app.dental.CameraPosition
import app.monitor.tracking.MovementCallback
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Moves target [targetIndex] about the centre of [position] from [startFactor] to [endFactor]
 * (the radius positionTarget takes) in [duration], then tells [callback]. While it runs,
 * positionTarget without scaling leaves the target to it; the effect places it with scaling.
 */
class TargetEffect(
    private val sceneView: DentalApertureView,
    @JvmField val targetIndex: Int,
    private val position: CameraPosition,
    private val startFactor: Float,
    private val endFactor: Float,
    private val duration: Duration,
    private val callback: MovementCallback,
) : Playable {
    private var startTime: Float? = null
    private var finished = false

    override fun isAtEnd(): Boolean = finished

    override fun seekTo(time: Float) {
        // The first frame the effect sees is its start.
        val start = startTime ?: time.also { startTime = it }
        val seconds = duration.toDouble(DurationUnit.SECONDS).toFloat()
        val fraction = if (seconds > 0f) ((time - start) / seconds).coerceIn(0f, 1f) else 1f
        sceneView.positionTarget(targetIndex, position, startFactor + (endFactor - startFactor) * fraction, true)
        if (fraction >= 1f && !finished) {
            finished = true
            callback.onMovementFinished()
        }
    }
}
