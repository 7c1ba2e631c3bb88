/*
 * A one-argument function object that reads sizeState and applies the value to its argument in the
 * way caseId selects. Depending on the case it forwards a TimeValue to a stored function, draws a
 * bottom line from a LineStyle, sets a layer's amount from a number or maps a number through a
 * stored function. The type of sizeState's value must match the case, or the cast fails.
 */
package app.dispatch2

import app.draw.NodeDrawScope
import app.geometry.Size
import app.geometry.TimeValue
import app.graphics.LayerScopeImpl
import app.paint.CanvasScope
import app.state.ObservedState
import app.style.LineStyle
import app.vector.Points

class ScaledDrawLambda(val sizeState: ObservedState, val caseId: Int) : (Any?) -> Any? {

    override fun invoke(r: Any?): Any? {
        when (caseId) {
            0 -> {
                // The value is rewrapped in a new TimeValue before being passed to the function
                // held in state.
                val l1 = (r as TimeValue).value
                (sizeState.getValue() as (Any?) -> Any? )(   TimeValue(l1 ) )
                return Unit
            }
            // The y position is height minus half the stroke, so a 4px stroke on a 100px-high
            // canvas runs at y=98 and its lower edge meets the bottom.
            1 -> {
                // Draws a horizontal line along the bottom edge, inset by half the stroke width.
                val f: NodeDrawScope.() -> Unit = {

                    this.prepare()
                    val width = ((sizeState.getValue() as LineStyle).width)
                    val d = this.toPixels(width)
                    val canvas = this.canvas
                    val length = Size.height(canvas.size()) - d / 2
                    val position = Points.pack(0.0f, length)
                    val right = Size.width(canvas.size())
                    val f1 = position
                    val f2 =  Points.pack(right, length)
                    CanvasScope.drawLine(this, (sizeState.getValue() as LineStyle).color, f1, f2, d, 0.0f, 496  )
                     }
                // The lambda runs at once on the draw scope; prepare runs before the style is
                // read.
                val u = r as NodeDrawScope
                f.invoke(u)
                return Unit
            }
            // Cases 2, 3 and 4 behave alike: the state's number is converted to Float and set as
            // the layer's amount.
            2 -> {
                val w = ((sizeState.getValue() as Number).toFloat())
                (r as LayerScopeImpl)
                        .setAmount(w)
                return Unit
            }
            3 -> {
                val w = ((sizeState.getValue() as Number).toFloat())
                (r as LayerScopeImpl)
                        .setAmount(w)
                return Unit
            }
            4 -> {
                val w = ((sizeState.getValue() as Number).toFloat())
                (r as LayerScopeImpl)
                        .setAmount(w)
                return Unit
            }

            else -> {
                // The argument is converted to Float and passed to the stored function; a result
                // that is not a Float throws on the cast.
                val v = (r as Number).toFloat()
                return (sizeState.getValue() as (Any?) -> Any? )(  v ) as Float?
            }
        }
    }
}
