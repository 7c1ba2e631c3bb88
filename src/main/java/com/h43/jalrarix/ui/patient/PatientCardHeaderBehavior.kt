/*
 * Keeps the patient card header still while hidden and caps how far it scrolls up: touches reach
 * AppBarLayout handling only when visible, and an offset applies only if it moves down or stays at
 * or above a floor.
 */
package com.h43.jalrarix.ui.patient

import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

class PatientCardHeaderBehavior(
    val coordinatorLayout: CoordinatorLayout,
    val appBar: AppBarLayout,
    val recyclerView: RecyclerView
) : AppBarLayout.Behavior() {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (child.getVisibility() == 0) return super.onInterceptTouchEvent(parent, child, ev)
        return false
    }

    // Refuses offsets that would move the header further than the space left by the list allows
    override fun setTopAndBottomOffset(scrollDistance: Int): Boolean {
        // Example: coordinator 1000, header 300 and list 800 give a floor of -100, so from -90 a
        // request for -150 is refused.
        val vertOverscrollRange = this.getTopAndBottomOffset()
        if (scrollDistance > vertOverscrollRange ||
            scrollDistance >= Math.min(0, this.coordinatorLayout.height - (this.appBar.height + this.recyclerView.height))
        ) {
            return super.setTopAndBottomOffset(scrollDistance)
        } else {
            return false
        }
    }
}
