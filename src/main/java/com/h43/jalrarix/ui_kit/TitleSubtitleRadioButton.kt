/*
 * A constraint-layout row that pairs a radio button with a title and a subtitle. It keeps its own
 * checked flag and copies it onto the inner radio button. A click runs performClick, which calls
 * toggle, which flips the state through setChecked. setChecked is the one place that updates the
 * flag, the inner button, the drawable state and the listener, and it acts only when the value
 * really changes. In init, the title and subtitle are read from XML attributes, and each is made
 * visible only when its attribute is present.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.radiobutton.MaterialRadioButton
import holders.ComposeTextBinding
import androidx.viewbinding.ViewBindings
import ui.widgets.CheckableWithListener

class TitleSubtitleRadioButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0), CheckableWithListener {
    // Inflates the layout and looks up its required child views
    private val binding: ComposeTextBinding = run {
        LayoutInflater.from(context).inflate(2131624087, this)
        // findChildViewById returns null when the id is not in the inflated layout, so the elvis
        // throw makes construction fail at once rather than at first use.
        val radioButton = ViewBindings.findChildViewById(this, 2131428551) as MaterialRadioButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428551))
        val subtitleView = ViewBindings.findChildViewById(this, 2131428818) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428818))
        val titleView = ViewBindings.findChildViewById(this, 2131428884) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428884))
        ComposeTextBinding(radioButton, subtitleView, titleView, 21)
    }
    var title: String?
        get() = (binding.titleView as TextView).text.toString()
        set(text) { (binding.titleView as TextView).text = text }

    var subtitle: String?
        get() = (binding.subtitleView as TextView).text.toString()
        set(text) { (binding.subtitleView as TextView).text = text }

    private var checkable = false
    private var checked = false
    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    private var uncheckableFromClick = true

    private var isCheckable: Boolean
        get() = checkable
        set(value) {
            // Turning checkable off writes the checked field directly instead of going through
            // setChecked, so no listener is invoked here.
            checkable = value
            isClickable = value
            if (!checkable) {
                checked = false
            }
        }

    init {
        // Runs before the attributes are read and makes the view clickable, so clicks reach
        // performClick and therefore toggle.
        isCheckable = true

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TitleSubtitleRadioButton,
            0,
        0
        ).apply {
            // The guard leaves the layout's default visibility in place when the attribute is
            // absent; only a present value makes the text visible.
            if (hasValue(1)) {
                title = getString(1)
                setTitleVisible(true)
            }
            if (hasValue(0)) {
                subtitle = getString(0)
                setSubtitleVisible(true)
            }
            // Returns the TypedArray to the system, so it must be the last access to it.
            recycle()
        }
    }

    fun setSubtitleVisible(isVisible: Boolean) {
        (binding.subtitleView as TextView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTitleVisible(isVisible: Boolean) {
        (binding.titleView as TextView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        onCheckedChangeListener = listener
    }

    override fun toggle() {
        // An unchecked view always becomes checked. A checked view unchecks only when
        // uncheckableFromClick is true, so with it false a second click keeps it checked, as in a
        // radio group.
        if (checkable && (uncheckableFromClick || !checked)) {
            isChecked = !isChecked
        }
    }

    override fun isChecked() = checked

    override fun performClick(): Boolean {
        // Toggling before super.performClick means any click listener already sees the new checked
        // state.
        toggle()
        return super.performClick()
    }


    override fun setChecked(isChecked: Boolean) {
        // Setting the current value is a no-op, so the listener fires only on real changes.
        if (checked != isChecked) {
            checked = isChecked
            (binding.radioButton as MaterialRadioButton).isChecked = isChecked

            // Makes state-dependent drawables redraw for the new checked value.
            refreshDrawableState()

            onCheckedChangeListener?.invoke(checked)
        }
    }

    override fun setUncheckableFromClick(value: Boolean) {
        uncheckableFromClick = value
    }
}
