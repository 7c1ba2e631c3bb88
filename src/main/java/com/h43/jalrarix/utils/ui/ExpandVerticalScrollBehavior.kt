/*
 * Keeps a RecyclerView below its siblings in a CoordinatorLayout and switches a ScanFragment
 * between expanded and collapsed as the list leaves or returns to its top. Each switch queues
 * RequestLayoutRunnables and then an ExpandScrollRunnable on the fragment container, and sets
 * expandState to null. Nothing in this class sets it back, so the next switch waits on code
 * outside onNestedScroll.
 */
package com.h43.jalrarix.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.attachment.ExpandScrollRunnable
import app.attachment.RequestLayoutRunnable
import app.home.ScanFragment

/**
 * On scroll to the top of items, expands the fragment above the list; on scroll away from the top, collapses it
 */
open class ExpandVerticalScrollBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<RecyclerView>() {

    /**
     * true and false select which branch of onNestedScroll may run; null blocks both until set again.
     */
    @JvmField
    var expandState: Boolean? = true
    /**
     * Milliseconds until ExpandScrollRunnable is posted; 300 is later than the last
     * RequestLayoutRunnable in either branch (250 and 275 ms).
     */
    @JvmField
    val animationDelay = 300L

    /**
     * Every sibling is a dependency; with several, the margin follows whichever changed last.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: RecyclerView, dependency: View) = true

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        (child.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // Child params that are not MarginLayoutParams are left alone, yet true is still
            // returned.
            topMargin = dependency.height
        }
        return true
    }

    /**
     * Runs only when a FragmentContainerView is a direct child of the coordinator; the scroll
     * deltas are not read, only whether the list can still scroll up.
     */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: RecyclerView,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        (coordinatorLayout.children.find { it is FragmentContainerView } as? FragmentContainerView)?.run {
            // canScrollVertically(-1) is true once the list is off its top, so this is the
            // collapse branch.
            if (expandState == true && child.canScrollVertically(-1)) {
                expandState = null
                // Drops callbacks still queued on the view's handler, such as a chain left from
                // the other branch.
                handler?.removeCallbacksAndMessages(null)
                getFragment<ScanFragment>().setExpanded(false)
                // Five relayout runnables follow at 50 ms steps, 50 to 250 ms.
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 0), 50L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 15), 100L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 1), 150L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 2), 200L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 3), 250L)

                this.postDelayed(ExpandScrollRunnable(this@ExpandVerticalScrollBehavior, coordinatorLayout, 0), animationDelay)
            } else if (expandState == false && !child.canScrollVertically(-1)) {
                expandState = null
                handler?.removeCallbacksAndMessages(null)
                getFragment<ScanFragment>().setExpanded(true)
                // Eleven relayout runnables follow at 25 ms steps, 25 to 275 ms, with arguments 4
                // to 14.
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 4), 25L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 5), 50L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 6), 75L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 7), 100L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 8), 125L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 9), 150L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 10), 175L)

                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 11), 200L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 12), 225L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 13), 250L)
                this.postDelayed(RequestLayoutRunnable(coordinatorLayout, 14), 275L)
                this.postDelayed(ExpandScrollRunnable(this@ExpandVerticalScrollBehavior, coordinatorLayout, 1), animationDelay)
            }
        }
    }

    /**
     * Accepts every nested scroll started by the list
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: RecyclerView,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = true


}
