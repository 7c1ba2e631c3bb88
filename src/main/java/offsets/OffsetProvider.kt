package offsets

import geometry.Vector3

/**
 * The factors the aligner targets' angulation is scaled by before the tracker view places them:
 * x for bites and teeth (turned about the camera's X axis), y for the other targets (turned about
 * its Y axis). The tracker view takes angulations in degrees, as the targets hold them, so both
 * factors are 1.
 */
object OffsetProvider {
    private val BITE_OR_TOOTH = Vector3(1f, 1f, 1f)
    private val OTHER = Vector3(1f, 1f, 1f)

    @JvmStatic
    fun offsetFor(biteOrTooth: Boolean): Vector3 = if (biteOrTooth) BITE_OR_TOOTH.copy() else OTHER.copy()
}
