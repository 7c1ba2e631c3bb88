package coordinator

import android.os.Parcelable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * CoordinatorLayout behavior whose hooks leave out the arguments the ui_kit behaviors do not use:
 * each CoordinatorLayout callback is handed on to the shorter form, which does what the base
 * behavior does unless a subclass overrides it.
 */
abstract class LayoutBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    open fun layoutDependsOn(view: V, dependency: View): Boolean = false

    open fun onNestedScroll(layout: CoordinatorLayout, view: V, dy: Int, dx: Int, type: Int, consumed: IntArray) {}

    open fun onStartNestedScroll(layout: CoordinatorLayout, view: V, target: View, axes: Int, type: Int): Boolean = false

    open fun onRestoreInstanceState(view: V, parcelable: Parcelable?) {}

    open fun onSaveInstanceState(view: V): Parcelable? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean =
        layoutDependsOn(child, dependency)

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) = onNestedScroll(coordinatorLayout, child, dyConsumed, dxConsumed, type, consumed)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int,
    ): Boolean = onStartNestedScroll(coordinatorLayout, child, target, axes, type)

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) =
        onRestoreInstanceState(child, state)

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? =
        onSaveInstanceState(child)
}
