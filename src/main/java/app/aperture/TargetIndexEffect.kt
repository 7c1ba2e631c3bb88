package app.aperture

import app.animation.Playable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * The animated target look (syncTargets' mode 5): target [targetIndex]'s material cross-fades
 * from the target texture to the overlay texture, the one the still modes 3 and 5 share, in
 * [duration].
 */
class TargetIndexEffect(
    private val sceneView: DentalApertureView,
    @JvmField val targetIndex: Int,
    private val duration: Duration = 0.5.seconds,
) : Playable {
    private var startTime: Float? = null
    private var finished = false

    override fun isAtEnd(): Boolean = finished

    override fun seekTo(time: Float) {
        val start = startTime
        val material = sceneView.getTargetMaterial(targetIndex)
        val materialInstance = material.materialInstance
        if (start == null) {
            startTime = time
            materialInstance.setParameter("baseColorStart", sceneView.targetTexture, material.sampler)
            materialInstance.setParameter("baseColorEnd", sceneView.overlayTexture, material.sampler)
        }
        val seconds = duration.toDouble(DurationUnit.SECONDS).toFloat()
        val fraction = if (start == null || seconds <= 0f) {
            if (seconds <= 0f) 1f else 0f
        } else {
            ((time - start) / seconds).coerceIn(0f, 1f)
        }
        materialInstance.setParameter("crossFade", fraction)
        finished = fraction >= 1f
    }
}
