/*
 * A checkable widget that pairs a round MaterialButton showing an icon with a CheckedTextView
 * caption, both driven by one checked state. setChecked is the single path that updates both
 * children, switches the caption between its normal and checked text appearance, refreshes
 * drawable state and notifies the listener. performClick goes through toggle(), which honours the
 * checkable and uncheckable-from-click flags before calling setChecked. The constructor inflates
 * the layout, captures two ConstraintSets for the caption positions, then applies styled
 * attributes in a fixed order so that later setters see the state set by earlier ones.
 */
package com.h43.jalrarix.ui_kit

import app.util.ScanImageBinding
import ui.widgets.CheckableWithListener
import androidx.constraintlayout.widget.ConstraintSet as LayoutSet
import androidx.viewbinding.ViewBindings
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import androidx.core.content.res.getDimensionPixelSizeOrThrow

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckedTextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton

class RoundImageSelector : ConstraintLayout, CheckableWithListener
{
    // Holds the inflated children; every access casts first to MaterialButton and second to
    // CheckedTextView.
    private val binding: ScanImageBinding

    // iconButton, rippleButton and backgroundButton are all assigned the same inflated
    // MaterialButton in the constructor, so the tint, icon-tint and ripple properties all act on
    // that one view.
    private val iconButton: MaterialButton
    private val rippleButton: MaterialButton
    private val backgroundButton: MaterialButton

    // Snapshot of the layout as inflated, applied when the caption sits on top.
    private val topConstraints: LayoutSet
    // Cloned from a second inflated layout, applied when the caption sits at the start.
    private val startConstraints: LayoutSet

    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    // When false, a click can check the widget but not uncheck it.
    private var uncheckableFromClick = true
    private var checkedState = false

    override fun isChecked(): Boolean {
        return checkedState
    }

    // Returns early on an unchanged value, so the children are not touched and the listener only
    // fires on a real transition.
    override fun setChecked(checked: Boolean) {
        if (checkedState == checked) return
        checkedState = checked

        (binding.first as MaterialButton).isChecked = checked
        (binding.second as CheckedTextView).isChecked = checked

        // Uses the checked getter, which falls back to textAppearance when no checked appearance
        // is set.
        setCurrentTextAppearance(if (checkedState) checkedTextAppearance else textAppearance)
        refreshDrawableState()
        onCheckedChangeListener?.invoke(checkedState)
    }

    // Falls back to the regular text appearance while no checked appearance is set
    var checkedTextAppearance = 0
        get() = if (field == 0) textAppearance else field
        set(value) {
            field = value
            // Applies the new appearance only while the caption is checked; otherwise it is picked
            // up on the next setChecked(true).
            if ((binding.second as CheckedTextView).isChecked)
                setCurrentTextAppearance(checkedTextAppearance)
        }

    var imageBackgroundTintList: ColorStateList?
        get() = backgroundButton.backgroundTintList
        set(value) {
            backgroundButton.backgroundTintList = value
        }

    // Changing the icon size recomputes the side padding, since centering depends on both sizes.
    var imageIconSize: Int
        get() = (binding.first as MaterialButton).iconSize
        set(value) {
            (binding.first as MaterialButton).iconSize = value
            centerIcon()
        }

    var imageIconTint: ColorStateList?
        get() = iconButton.iconTint
        set(value) {
            iconButton.iconTint = value
        }

    var imageRippleColor: ColorStateList?
        get() = rippleButton.rippleColor
        set(value) {
            rippleButton.rippleColor = value
        }

    // The getter reads minWidth, which the setter keeps equal to the other width and height bounds
    // so the button stays square.
    var imageSize: Int
        get() = (binding.first as MaterialButton).minWidth
        set(value) {
            (binding.first as MaterialButton).minWidth = value
            (binding.first as MaterialButton).minimumWidth = value
            (binding.first as MaterialButton).maxWidth = value
            (binding.first as MaterialButton).maxWidth = value
            (binding.first as MaterialButton).minHeight = value
            (binding.first as MaterialButton).minimumHeight = value
            (binding.first as MaterialButton).maxHeight = value
            centerIcon()
        }

    var textAppearance = 0
        set(value) {
            field = value
            // Mirror of the checked case: applied immediately only while the caption is unchecked.
            if (!(binding.second as CheckedTextView).isChecked)
                setCurrentTextAppearance(textAppearance)
        }

    // Sets the flag toggle() consults; turning it off also clears checkedState directly, without
    // going through setChecked.
    private fun setCheckable(value: Boolean) {
        this.checkable = value
        if (!value)
            checkedState = false
    }

    private fun setCurrentTextAppearance(value: Int) {
        (this.binding.second as CheckedTextView).setTextAppearance(value)
    }

    // Horizontal padding that keeps the icon centred inside the square button
    fun centerIcon() {
        // Example: imageSize 48 and imageIconSize 24 give 12 pixels on each side, leaving the icon
        // in the middle.
        val backgroundPadding = (imageSize - imageIconSize) / 2
        val button = binding.first as MaterialButton
        button.setPadding(backgroundPadding, button.paddingTop, backgroundPadding, button.paddingBottom)
        button.setPaddingRelative(backgroundPadding, button.paddingTop, backgroundPadding, button.paddingBottom)
    }

    // Dispatches on the enum ordinal, not on its value field: ordinal 0 applies the top layout
    // with top-centred text, ordinal 1 the start layout with start-aligned, vertically centred
    // text; other ordinals change nothing.
    fun setTextPosition(position: TextPosition) {
        when (position.ordinal) {
            0 -> {
                this.topConstraints.applyTo(this)
                (binding.second as CheckedTextView).gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
            1 -> {
                this.startConstraints.applyTo(this)
                (binding.second as CheckedTextView).gravity = Gravity.CENTER_VERTICAL or Gravity.START
            }
        }
    }

    fun setImage(image: Drawable?) {
        (this.binding.first as MaterialButton).icon = image
    }

    fun setImage(image: Int) {
        (this.binding.first as MaterialButton).icon = DrawableLoader.getDrawable(resources, image, context.theme)
    }

    fun setText(text: Int) {
        setText(resources.getText(text))
    }

    // The same text is set as the button's content description, so the icon is announced with the
    // caption.
    fun setText(text: CharSequence) {
        (this.binding.second as CheckedTextView).text = text
        (this.binding.first as MaterialButton).contentDescription = text
    }

    // Applies the given default style resource both to the layout and to the styled attribute
    // lookup below.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, 2132083253) {
        LayoutInflater.from(context).inflate(2131624088, this)

        // Throws at construction if the inflated layout lacks the required button or caption.
        val button = ViewBindings.findChildViewById(this, 2131428166) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428166))
        val checkedText = ViewBindings.findChildViewById(this, 2131428850) as CheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428850))

        this.binding = ScanImageBinding(button, 10, checkedText)
        this.iconButton = button
        this.rippleButton = iconButton
        this.backgroundButton = rippleButton
        // Cloned after inflation so the set records the layout's own constraints.
        this.topConstraints = LayoutSet().apply { clone(this@RoundImageSelector) }
        this.startConstraints = LayoutSet().apply {
            clone(LayoutInflater.from(context).inflate(2131624089, null) as ConstraintLayout)
        }
        this.backgroundButton.setClipToOutline(true)

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundImageSelector, 0, 2132083253)
        // Checked state is applied before the appearances, so when it starts checked the
        // textAppearance setter skips the caption and the checked appearance setter applies it.
        setChecked(arr.getBoolean(0, false))
        setCheckable(arr.getBoolean(1, true))
        arr.getString(9)?.let { setText(it) }
        this.textAppearance = arr.getResourceId(10, 0)
        this.checkedTextAppearance = arr.getResourceId(2, 0)
        val textPositionValue = arr.getInt(11, 0)
        // first throws NoSuchElementException if no TextPosition has the attribute's integer
        // value.
        setTextPosition(TextPosition.entries.first { it.value == textPositionValue })
        arr.getDrawable(3)?.let { setImage(it) }
        if (arr.hasValue(8)) {
            // Size attributes are applied only when present, each triggering centerIcon; size goes
            // first so the icon size is centred against the final button size.
            this.imageSize = arr.getDimensionPixelSizeOrThrow(8)
        }
        if (arr.hasValue(5)) {
            this.imageIconSize = arr.getDimensionPixelSizeOrThrow(5)
        }
        this.imageIconTint = arr.getColorStateList(6)
        this.imageBackgroundTintList = arr.getColorStateList(4)
        this.imageRippleColor = arr.getColorStateList(7)

        arr.recycle()
    }

    // Toggles before super.performClick, so click listeners already see the new checked state.
    override fun performClick(): Boolean {
        this.toggle()
        return super.performClick()
    }

    override fun toggle() {
        // Example: with uncheckableFromClick false, a checked widget stays checked on click, while
        // an unchecked one becomes checked.
        if (this.checkable && (this.uncheckableFromClick || !this.checkedState))
            setChecked(!this.checkedState)
    }

    override fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        this.onCheckedChangeListener = listener
    }

    override fun setUncheckableFromClick(value: Boolean) {
        this.uncheckableFromClick = value
    }

    private var checkable = true
}
