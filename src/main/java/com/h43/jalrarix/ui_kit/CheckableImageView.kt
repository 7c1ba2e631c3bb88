/*
 * An image view that keeps a checked flag and exposes it as an extra drawable state, so state-list
 * drawables can change with it.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import ui.widgets.CheckedStateAttrs

class CheckableImageView(
    context: Context,
    attrs: AttributeSet,
) : AppCompatImageView(context, attrs, 0),
    Checkable {
    private var privateChecked: Boolean = false

    override fun isChecked(): Boolean = privateChecked

    /**
     * Only a real change refreshes the drawable state, which runs onCreateDrawableState again.
     */
    override fun setChecked(value: Boolean) {
            if (privateChecked != value) {
                privateChecked = value
                refreshDrawableState()
            }
        }

    override fun toggle() {
        isChecked = !privateChecked
    }

    /**
     * One extra slot is requested so the checked state can be merged into the array the superclass
     * returns.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CheckedStateAttrs.checkedStateAttrs)
        }
        return drawableState
    }
}
