package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.D_2
import ui.widgets.CheckedStateAttrs

class CheckableImageView(
    context: Context,
    attrs: AttributeSet,
) : D_2(context, attrs, 0),
    Checkable {
    private var privateChecked: Boolean = false

    /**
     * The drawable state is refreshed only on a real change.
     */
    override var isChecked: Boolean
        get() = privateChecked
        set(value) {
            if (privateChecked != value) {
                privateChecked = value
                refreshDrawableState()
            }
        }

    override fun toggle() {
        isChecked = !privateChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so the checked state can be merged into the returned array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CheckedStateAttrs.checkedStateAttrs)
        }
        return drawableState
    }
}
