/*
 * Lets a CoordinatorLayout child follow vertical nested scrolling by shifting its translationY
 * against each scroll delta. It accepts only scrolls that report the vertical axis alone. The
 * offset it has built up is written to a SavedState and read back on restore, so the view keeps
 * its position after recreation.
 */
package com.h43.jalrarix.ui_kit.behaviors

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import coordinator.LayoutBehavior
import viewstate.SavedState

open class FollowVerticalScrollBehavior<V : View> : LayoutBehavior<V> {

    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, attrs: AttributeSet) : super()

    final override fun onNestedScroll(
        layout: CoordinatorLayout,
        view: V,
        dy: Int,
        dx: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Each step subtracts the delta, so a positive value of 30 moves the view up 30 pixels,
        // and the offsets add up over a gesture.
        view.translationY -= dy
    }

    final override fun onRestoreInstanceState(view: V, parcelable: Parcelable?) {
        // Any other state type, or a SavedState whose translationY is null, leaves the current
        // translation unchanged.
        if (parcelable is SavedState) {
            parcelable.translationY?.let {
                view.translationY = it.toFloat()
            }
        }
    }

    final override fun onSaveInstanceState(view: V): Parcelable? =
        View.BaseSavedState.EMPTY_STATE?.let { state ->
            SavedState(state).apply {
                translationY = view.translationY
            }
        }

    /**
     * The axes value is a bitmask, and this is an equality check, so a scroll that reports both
     * axes at once is refused.
     */
    final override fun onStartNestedScroll(layout: CoordinatorLayout, view: V, target: View, axes: Int, type: Int) =
        axes == ViewCompat.SCROLL_AXIS_VERTICAL
}
