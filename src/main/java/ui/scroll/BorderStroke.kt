/*
 * Pairs a stroke width with a brush. Equality compares widths through Dimensions.same and brushes
 * with equals; hashCode and toString use the same two fields.
 */
package ui.scroll

import androidx.compose.ui.graphics.Brush as PaintStyle
import app.graphics.SolidPaint
import app.units.Dimensions

class BorderStroke(val width: Float, brush: SolidPaint) {
    val brush: PaintStyle = brush

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false
        if (!Dimensions.same(width, other.width)) return false
        if (brush != other.brush) return false
        return true
    }

    override fun hashCode(): Int = brush.hashCode() + width.hashCode() * 31

    override fun toString(): String =
        "BorderStroke(width=" + Dimensions.format(width) + ", brush=" + brush + ")"
}
