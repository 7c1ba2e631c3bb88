package com.h43.scanlib.ui.view.camera

import android.view.View

/**
 * Kind 4: runs [action] when the view it listens to is laid out at a new size.
 */
class LayoutChangeAction(private val kind: Int, private val action: () -> Unit) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            action()
        }
    }
}
