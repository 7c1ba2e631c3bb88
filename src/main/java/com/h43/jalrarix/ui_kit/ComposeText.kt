/*
 * A text field with a send button and an extra action button, inflated from a layout and
 * configured from XML attributes. The send button's enabled state depends on textIsOptional and on
 * whether the text is blank, and a ComposeTextWatcher given this view is attached to the field.
 * Callers pass click and focus handlers as lambdas, which are forwarded to the inner views.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import bindings.ComposeTextBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import androidx.viewbinding.ViewBindings
import ui.widgets.ComposeTextWatcher

class ComposeText(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {
    private val binding: ComposeTextBinding

    var hint: String
        get() = binding.editText.hint.toString()
        set(value) {
            binding.editText.hint = value
        }

    /**
     * When text is required, the button follows the current text, so blank or whitespace-only text
     * disables it. This property is declared above init, so its false initializer runs before init
     * assigns the attribute value.
     */
    var textIsOptional: Boolean = false
        set(value) {
            field = value
            binding.sendButton.isEnabled =
                if (value) {
                    true
                } else {
                    !binding.editText.text.isNullOrBlank()
                }
        }

    init {
        // inflates the layout into this view and binds its children; a missing child is a layout error
        LayoutInflater.from(context).inflate(2131624072, this)
        val editText =
            ViewBindings.findChildViewById(this, 2131427835) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427835))
        val moreActionButton =
            ViewBindings.findChildViewById(this, 2131427836) as Button?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427836))
        val sendButton =
            ViewBindings.findChildViewById(this, 2131427837) as Button?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427837))
        binding = ComposeTextBinding(editText, moreActionButton, sendButton)

        // Attribute indices are 0 hint, 1 extra action visibility, 2 icon and 3 optional text; the
        // icon falls back to a default drawable when the attribute holds no resource id.
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.ComposeText, 0, 0)
            .apply {
                hint = if (hasValue(0)) getString(0) ?: "" else ""
                textIsOptional = if (hasValue(3)) getBoolean(3, false) else false
                moreActionVisible = if (hasValue(1)) getBoolean(1, false) else false
                if (hasValue(2)) {
                    setMoreActionIcon(getResourceId(2, 2131231145))
                }
                recycle()
            }

        // Gives the same result as the setter because the field is still empty, which counts as
        // blank.
        sendButton.isEnabled = textIsOptional
        editText.addTextChangedListener(ComposeTextWatcher(this))
    }

    var moreActionVisible: Boolean
        get() = binding.moreActionButton.isVisible
        set(value) {
            binding.moreActionButton.isVisible = value
        }

    var moreActionEnabled: Boolean
        get() = binding.moreActionButton.isEnabled
        set(value) {
            binding.moreActionButton.isEnabled = value
        }

    /**
     * Setting text moves the cursor to its end, so for "abc" the selection lands at 3.
     */
    var text: String
        get() = binding.editText.text.toString()
        set(value) {
            binding.editText.apply {
                setText(value)
                setSelection(this.text?.length ?: 0)
            }
        }

    /**
     * Also drops focus, which reaches any handler passed to setOnFocusChangeListener.
     */
    fun clearText() {
        binding.editText.apply {
            setText("")
            clearFocus()
        }
    }

    /**
     * An overload taking a lambda; it attaches to the inner edit field, not to this layout.
     */
    fun setOnFocusChangeListener(action: (hasFocus: Boolean) -> Unit) {
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> action(hasFocus) }
    }

    fun setOnMoreActionClicked(action: () -> Unit) {
        binding.moreActionButton.setOnClickListener { action() }
    }

    fun setOnSendClicked(action: (String) -> Unit) {
        // The text is read when the button is clicked, not when the handler is set.
        binding.sendButton.setOnClickListener { action(binding.editText.text.toString()) }
    }

    /**
     * Has no effect unless the button is a MaterialButton.
     */
    fun setMoreActionIcon(
        @DrawableRes icon: Int,
    ) {
        (binding.moreActionButton as? MaterialButton)?.setIconResource(icon)
    }
}
