/*
 * Draws a node's content and then a border over it through DrawUtils.drawRoundedRect, choosing one
 * of three paths. isRounded draws with zero offset and size; otherwise, when the horizontal part
 * of color, read as CornerRadii, is below cornerRadius, drawing is clipped to the area inside
 * strokeInset; else it draws at dstOffset and dstSize with color shrunk by cornerRadius and
 * colorFilter applied.
 */
package ui.scroll

import app.dispatch6.ColorMath
import app.draw.BeforeAfterInfo
import app.draw.DrawContext
import app.draw.DrawUtils
import app.draw.RenderTarget
import app.geometry.CornerRadii
import app.geometry.Sizes
import androidx.compose.ui.graphics.Brush as PaintStyle
import app.layout.DrawScopeHolder
import animation.FieldHelper
import kotlin.jvm.internal.Lambda

internal class BorderDrawer(
    val isRounded: Boolean,
    val brush: PaintStyle,
    val color: Long,
    val cornerRadius: Float,
    val strokeInset: Float,
    val dstOffset: Long,
    val dstSize: Long,
    val colorFilter: BeforeAfterInfo
) : Lambda<Any>(1),
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Throws ClassCastException unless the argument is a DrawScopeHolder.
        val drawArea = p1 as DrawScopeHolder
        val drawContext: DrawContext = drawArea.drawContext
        // Content goes first so the border paints over it.
        drawArea.drawContent()
        if (isRounded) {
            DrawUtils.drawRoundedRect(
                drawArea,
                brush,
                0L,
                0L,
                color,
                null,
                246
            )
        } else if (CornerRadii.horizontal(color) < cornerRadius) {
            val inset = strokeInset
            // The clip spans inset to size minus inset: a 100 by 40 area with inset 2 clips to 2,2
            // through 98,38.
            val rectWidth = Sizes.width(drawContext.size()) - inset
            val rectHeight = Sizes.height(drawContext.size()) - inset
            val style = brush
            val dstColor = color
            val canvasHolder = drawContext.canvasState
            // Recorded before save so the finally block restores to this depth even if clipping or
            // drawing throws, keeping the clip out of later drawing.
            val saveCount = canvasHolder.currentSize()
            canvasHolder.canvas().save()
            try {
                // Clip to the area inside the stroke before drawing
                (canvasHolder.transform as RenderTarget).clipRect(
                    inset,
                    inset,
                    rectWidth,
                    rectHeight,
                    0
                )
                DrawUtils.drawRoundedRect(
                    drawArea,
                    style,
                    0L,
                    0L,
                    dstColor,
                    null,
                    246
                )
            } finally {
                FieldHelper.restoreCanvas(canvasHolder, saveCount)
            }
        } else {
            // Reached when the horizontal radius is at least cornerRadius.
            DrawUtils.drawRoundedRect(
                drawArea,
                brush,
                dstOffset,
                dstSize,
                ColorMath.shrink(color, cornerRadius),
                colorFilter,
                208
            )
        }
        return Unit
    }
}
