package app.dental

/** How far the mouth is open in one analysed frame, after smoothing. */
sealed class Aperture

/**
 * The shape classes ModifierUtils.classifyShape tells apart, each holding one aperture class:
 * front (closed), side (open), tilted (wide open, one arch seen: its angulation tells the arch)
 * and none (undetermined).
 */
sealed class FrontAperture : Aperture()

sealed class SideAperture : Aperture()

sealed class TiltedAperture : Aperture()

sealed class NoAperture : Aperture()

object ApertureClosed : FrontAperture() {
    override fun toString() = "Closed"
}

object ApertureOpen : SideAperture() {
    override fun toString() = "Open"
}

object ApertureWideOpen : TiltedAperture() {
    override fun toString() = "WideOpen"
}

object ApertureUndetermined : NoAperture() {
    override fun toString() = "Undetermined"
}
