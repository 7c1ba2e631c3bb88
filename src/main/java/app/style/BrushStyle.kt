/*
 * Immutable brush style pairing a paint style with an alpha; its limit is always
 * PaintDefaults.NONE.
 */
package app.style

import app.paint.BrushPaintStyle
import app.paint.PaintDefaults

data class BrushStyle(override val value: BrushPaintStyle, override val alpha: Float) : DbStepCapture {

    override val limit: Long
        get() {
            return PaintDefaults.NONE
        }

}
