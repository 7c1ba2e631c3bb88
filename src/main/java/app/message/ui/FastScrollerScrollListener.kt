/*
 * On every scroll of the list, works out from the list's scroll offsets and ranges whether a
 * vertical and a horizontal bar are needed. For each needed bar it stores the thumb's position and
 * length into the target's fields. It then calls the target's d(0) when neither bar is needed and
 * its v is not already 0, or d(1) when a bar is needed and v is 0 or 1. The target must be a v_2,
 * or the cast throws.
 */
package app.message.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2
import kotlin.math.min

/**
 * The other kind of ScrollDispatchListener: RecyclerView's fast scroller (library code merged in by
 * R8). target is the fast scroller.
 */
class FastScrollerScrollListener(val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Recomputes which scrollbars are needed and where their thumbs sit
                val horizontalOffset = view.computeHorizontalScrollOffset()
                val verticalOffset = view.computeVerticalScrollOffset()
                val scroller = target as v_2
                val verticalScrollRange = scroller.s.computeVerticalScrollRange()
                val viewHeight = scroller.r
                val minimumRange = scroller.a
                // A bar is needed only when the content is longer than the view and the view is at
                // least minimumRange long; for example, a range of 900 in a view of height 1000
                // gives false.
                scroller.t = verticalScrollRange - viewHeight > 0 && viewHeight >= minimumRange
                val horizontalScrollRange = scroller.s.computeHorizontalScrollRange()
                val viewWidth = scroller.q
                scroller.u = horizontalScrollRange - viewWidth > 0 && viewWidth >= minimumRange
                val needsVertical = scroller.t
                if (!needsVertical && !scroller.u) {
                    if (scroller.v != 0) {
                        scroller.d(0)
                    }
                } else {
                    if (needsVertical) {
                        val height = viewHeight.toFloat()
                        // For example, height 1000, range 4000 and offset 500 give a position of
                        // (500 + 500) × 1000 / 4000 = 250, and a length of min(1000, 1000 × 1000 /
                        // 4000) = 250 in integer arithmetic; the min keeps the thumb no longer
                        // than the view.
                        val thumbPosition =
                            ((height / 2f + verticalOffset) * height / verticalScrollRange).toInt()
                        scroller.l = thumbPosition
                        val thumbHeight = Math.min(
                            viewHeight,
                            viewHeight * viewHeight / verticalScrollRange
                        )
                        scroller.k = thumbHeight
                    }
                    if (scroller.u) {
                        val width = viewWidth.toFloat()
                        val thumbPosition =
                            ((width / 2f + horizontalOffset) * width / horizontalScrollRange).toInt()
                        scroller.o = thumbPosition
                        val thumbWidth = min(
                            viewWidth,
                            viewWidth * viewWidth / horizontalScrollRange
                        )
                        scroller.n = thumbWidth
                    }
                    val state = scroller.v
                    if (state == 0 || state == 1) {
                        scroller.d(1)
                    }
                }
    }
}
