package painter

import drawing.DrawUtils
import geometry.SizeUtils
import graphics.Brush
import graphics.ColorFilter
import layout.LayoutDirection

/**
 * Base class for drawable content. Subclasses draw in [onDraw] and are told about alpha,
 * color filter and layout direction changes before drawing.
 */
abstract class Painter {
    /**
     * The intrinsic size of this [Painter].
     */
    abstract fun getIntrinsicSize(): Long

    /**
     * With the default of 1, a first draw at full opacity never calls setAlpha.
     */
    @JvmField
    var alpha: Float = 1.0f
    /**
     * With the default of null, a first draw without a filter never calls setColorFilter.
     */
    @JvmField
    var colorFilter: ColorFilter? = null
    /**
     * With the default of Ltr, a first left-to-right draw never calls onLayoutDirectionChanged.
     */
    @JvmField
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    @JvmField
    var brush: Brush? = null

    /**
     * Callback to issue a draw command into the given [drawScope].
     */
    abstract fun onDraw(drawScope: DrawUtils)

    /**
     * Callback invoked whenever the layoutDirection of this Painter changes.
     *
     * For Painter implementations that adjust behavior based on the provided [LayoutDirection]
     * value override this function to compute this behavior.
     */
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    /**
     * Method to set alpha value to be applied to the [Painter].
     *
     * @param alpha Opacity to be applied to this [Painter]
     */
    abstract fun setAlpha(alpha: Float)

    /**
     * Method to set a [ColorFilter] to be applied to the [Painter]
     *
     * @param colorFilter ColorFilter to apply. Null represents that there no custom ColorFilter
     */
    abstract fun setColorFilter(colorFilter: ColorFilter?)

    /**
     * Draw into the provided draw scope, inset so that the content takes [size] at the top left.
     *
     * @param size Packed size to draw within
     * @param alpha Opacity to be applied to the [Painter]; nothing is drawn when it is not positive
     * @param colorFilter ColorFilter to apply to the [Painter] when drawn into the
     * destination
     */
    fun draw(
        drawScope: DrawUtils,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        // Subclasses are told only when the value changes, not on every draw.
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }
        // The comparison uses equals, so an equal but distinct filter triggers no callback.
        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        // The direction comes from the scope being drawn into, not from a setter.
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // The insets are the space left after the content. A 100x80 scope with size 60x50 gives
        // right 40 and bottom 30.
        val right = SizeUtils.width(drawScope.size) - SizeUtils.width(size)
        val bottom = SizeUtils.height(drawScope.size) - SizeUtils.height(size)

        // The inset is applied even when nothing gets drawn below, and is always reversed
        // afterwards.
        drawScope.drawContext.transform.inset(0.0f, 0.0f, right, bottom)
        try {
            if (alpha > 0.0f && SizeUtils.width(size) > 0.0f && SizeUtils.height(size) > 0.0f) {
                onDraw(drawScope)
            }
        } finally {
            // Undone in finally so the transform is restored even if onDraw throws.
            drawScope.drawContext.transform.inset(-0.0f, -0.0f, -right, -bottom)
        }
    }
}
