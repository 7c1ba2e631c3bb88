package com.h43.jalrarix.ui.patient

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class PatientCardScrollingBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    // While the app bar is hidden the child is laid out by the parent as a plain view
    override fun layoutChild(parent: CoordinatorLayout, child: View, i: Int) {
        // Only the first AppBarLayout found for the child decides; with none, the default layout
        // runs.
        val appBar = parent.getDependencies(child).firstOrNull { it is AppBarLayout }
        if (appBar != null && appBar.getVisibility() != 0) {
            parent.onLayoutChild(child, i)
        } else {
            super.layoutChild(parent, child, i)
        }
    }
}
