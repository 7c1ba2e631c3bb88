/*
 * Works to keep a single checkable child checked, tracking it by view id and reporting each change
 * of that id to a listener. Children that pass through addView are wired so that their own check
 * changes update checkedItem, whose setter unchecks the old view and checks the new one.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ui.widgets.CheckableWithListener

class CheckableGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs, 0, 0) {
    var onCheckedItemChangeListener: ((checkedId: Int?) -> Unit)? = null

    /**
     * The old view is looked up before field changes, so that view is the one unchecked; the
     * listener gets View.NO_ID, not null, when the selection is cleared.
     */
    var checkedItem: Int = View.NO_ID
        set(value) {
            if (field != value) {
                val previousId = field
                if (previousId != View.NO_ID) {
                    checkedView?.setChecked(false)
                }
                field = value
                checkedView?.setChecked(true)
                onCheckedItemChangeListener?.invoke(field)
            }
        }

    private val checkedView: CheckableWithListener?
        get() = findViewById<View>(checkedItem) as? CheckableWithListener

    override fun addView(
        child: View,
        index: Int,
        params: ViewGroup.LayoutParams?,
    ) {
        if (child is CheckableWithListener) {
            // Ids are generated when missing because checkedItem and checkedView depend on
            // findViewById.
            if (child.id == View.NO_ID) {
                child.id = View.generateViewId()
            }

            child.setUncheckableFromClick(false)

            // The child is not attached yet, so assigning checkedItem here finds no view to check;
            // it only records the id and notifies the listener.
            if (checkedItem != View.NO_ID) {
                child.isChecked = false
            } else if (child.isChecked) {
                checkedItem = child.id
            }

            // Set last, so the isChecked and checkedItem writes above do not call back into it.
            child.setOnCheckedChangeListener { isChecked ->
                if (isChecked) {
                    checkedItem = child.id
                } else if (checkedItem == child.id) {
                    checkedItem = View.NO_ID
                }
            }
        }

        super.addView(child, index, params)
    }
}
