/*
 * Sizes a view so its height equals its anchor's y position in a CoordinatorLayout, rounded up.
 */
package com.h43.jalrarix.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.ceil

class FillTopBehavior<V : View>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val lp = (child.layoutParams as? CoordinatorLayout.LayoutParams)
        // Matches only when anchorId names this dependency's id; a null anchorId or NO_ID never matches.
        return lp?.anchorId != null && lp.anchorId != View.NO_ID && lp.anchorId == dependency.id
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        with(child.layoutParams) {
            // y includes translationY; an anchor at y = 120.4 gives a height of 121, and assigning
            // layoutParams back makes the view request a new layout.
            height = ceil(dependency.y).toInt()
            child.layoutParams = this
        }
        return true
    }
}
