package com.h43.jalrarix.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import g2.b_2
import g2.e_2
import kotlin.math.ceil

class FillTopBehavior<V : View>(context: Context, attrs: AttributeSet) : b_2<V>() {

    override fun f(child: V, dependency: View): Boolean {
        val lp = (child.layoutParams as? e_2)
        // Matches only when f names this dependency's id; a null f or NO_ID never matches.
        return lp?.f != null && lp.f != View.NO_ID && lp.f == dependency.id
    }

    override fun h(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        with(child.layoutParams) {
            // Rounds up, so a dependency at y = 120.4 gives height 121.
            height = ceil(dependency.y).toInt()
            // Reassigning layoutParams makes the new height take effect.
            child.layoutParams = this
        }
        return true
    }
}
