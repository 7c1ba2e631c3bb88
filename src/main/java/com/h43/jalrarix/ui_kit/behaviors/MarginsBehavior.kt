/*
 * Sets a child's margins to the size of the sibling views it anchors to, keeping it clear of them
 * in a CoordinatorLayout. Four anchor ids are read from XML attributes when the behavior is
 * created. The layout then calls layoutDependsOn to link the child to any sibling carrying one of
 * those ids. Whenever such a sibling changes, onDependentViewChanged copies the sibling's height
 * into the top or bottom margin, or its width into the start or end margin.
 */
package com.h43.jalrarix.ui_kit.behaviors

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import coordinator.LayoutBehavior

class MarginsBehavior<V : View>(
    context: Context, attrs: android.util.AttributeSet
) : LayoutBehavior<V>() {

    val topId: Int
    val bottomId: Int
    val startId: Int
    val endId: Int

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.MarginsBehavior)) {
            // If an attribute is not set, getResourceId gives -1, which is the id of views that
            // have none.
            topId = getResourceId(3, -1)
            bottomId = getResourceId(0, -1)
            startId = getResourceId(2, -1)
            endId = getResourceId(1, -1)
            recycle()
        }
    }

    // Views without an id never count as an anchor, even when an anchor id is unset
    override fun layoutDependsOn(view: V, dependency: View) = when (dependency.id) {
        -1 -> false
        topId, bottomId, startId, endId -> true
        else -> false
    }

    /**
     * Example: a 56-pixel-tall sibling whose id equals topId sets the top margin to 56. If two
     * anchor ids are the same, `when` takes only the first matching branch, so one sibling fills
     * only one margin.
     */
    override fun onDependentViewChanged(layout: CoordinatorLayout, view: V, dependency: View): Boolean {
        val layoutParams = view.layoutParams
        val marginLp =
            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
        if (marginLp != null) {
            when (dependency.id) {
                topId -> marginLp.topMargin = dependency.height
                bottomId -> marginLp.bottomMargin = dependency.height
                startId -> marginLp.marginStart = dependency.width
                endId -> marginLp.marginEnd = dependency.width
            }
        }
        // Reassigning the layout params makes the child lay out again. It returns true whenever
        // the params support margins, even if no margin changed. Params without margins are left
        // alone and it returns false.
        if (marginLp != null) {
            view.layoutParams = marginLp
            return true
        }
        return false
    }
}
