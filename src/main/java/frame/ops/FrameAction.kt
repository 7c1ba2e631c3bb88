package frame.ops

import graphics.color.Palette
import graphics.draw.DrawUtils
import kotlin.jvm.internal.Lambda

/**
 * Draw callback: [NONE] draws nothing, [FILL] draws a rectangle in [Palette.FILL_COLOR].
 */
public class FrameAction(arity: Int, private val variant: Int) : Lambda<Unit>(arity), (DrawUtils) -> Unit {

    /**
     * Only variant 0 draws nothing; every other value draws the rectangle.
     */
    public override fun invoke(p1: DrawUtils): Unit =
        when (variant) {
            0 -> Unit
            else -> DrawUtils.drawRect(p1, Palette.FILL_COLOR, 0L, 0L, 0.0f, 126)
        }

    /**
     * Both instances are shared; arity 1 matches the single DrawUtils parameter.
     */
    public companion object {

        /**
         * Draws nothing.
         */
        public val NONE: FrameAction = FrameAction(1, 0)

        /**
         * Draws a rectangle in [Palette.FILL_COLOR].
         */
        public val FILL: FrameAction = FrameAction(1, 1)
    }
}
