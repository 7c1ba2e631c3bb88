package app.dental

/** How far the mouth is open in one analysed frame, after smoothing. */
sealed class Aperture

object ApertureClosed : Aperture() {
    override fun toString() = "Closed"
}

object ApertureOpen : Aperture() {
    override fun toString() = "Open"
}

object ApertureWideOpen : Aperture() {
    override fun toString() = "WideOpen"
}

object ApertureUndetermined : Aperture() {
    override fun toString() = "Undetermined"
}
