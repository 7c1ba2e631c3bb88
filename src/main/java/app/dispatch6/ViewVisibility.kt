package app.dispatch6

import android.view.View

/** Visibility changes the screens make on single views. */
object ViewVisibility {
    /** Hides [view]: gone when [gone], otherwise invisible, so it keeps its place in the layout. */
    @JvmStatic
    fun hide(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.INVISIBLE
    }

    /** Shows [view] when [visible], otherwise makes it gone. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Makes [view] gone when [gone], otherwise visible. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) = setVisible(view, !gone)

    /** Same as [setVisible]. */
    @JvmStatic
    fun update(view: View, visible: Boolean) = setVisible(view, visible)
}
