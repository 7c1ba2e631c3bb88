package app.layout

/**
 * One side of a [Size]: a number of pixels, or the image's original size on that side.
 */
sealed class Dimension

/** A side of [px] pixels. */
data class PixelDimension(val px: Int) : Dimension()

/** The side keeps the image's original size (a WRAP_CONTENT view). */
object OriginalDimension : Dimension() {
    override fun toString(): String = "OriginalDimension"
}
