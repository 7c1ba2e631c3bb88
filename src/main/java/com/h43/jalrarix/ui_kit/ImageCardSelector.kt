/*
 * Wraps a RoundImageSelector in a clickable card that forwards text, image, size, tint and checked
 * state to it and passes its checked changes on to checkedListener. The layout is inflated into
 * this FrameLayout when binding is built, and init then wires the listener and applies styled
 * attributes. Children added later go into the inner container rather than the frame itself.
 */
package com.h43.jalrarix.ui_kit

import bindings.ComposeTextBinding

import ui.widgets.CheckableWithListener

import androidx.viewbinding.ViewBindings

import androidx.core.content.res.getDimensionPixelSizeOrThrow

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The fourth constructor argument is the default style resource, which init also passes to
 * obtainStyledAttributes.
 */
class ImageCardSelector(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 2132083197), CheckableWithListener {

    /**
     * Each lookup sets missingId first, so a failed lookup reports the view it was looking for.
     */
    val binding: ComposeTextBinding = run {
        LayoutInflater.from(context).inflate(2131624076, this)
        // Id der zuletzt gesuchten View, für die Fehlermeldung
        var missingId = 2131427632
        val container = ViewBindings.findChildViewById(this, 2131427632) as LinearLayout?
        if (container != null) {
            missingId = 2131427850
            val root = ViewBindings.findChildViewById(this, 2131427850) as LinearLayout?
            if (root != null) {
                missingId = 2131428594
                val selector = ViewBindings.findChildViewById(this, 2131428594) as RoundImageSelector?
                if (selector != null) {
                    return@run ComposeTextBinding(container, root, selector, 18)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The lambda reads checkedListener at the moment of each change, so replacing the listener
     * later needs no rewiring.
     */
    init {
        setClickable(true)

        (binding.selector as RoundImageSelector).setOnCheckedChangeListener { checked -> checkedListener?.invoke(checked) }

        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ImageCardSelector, 0, 2132083197,
        )

        ta.getString(6)?.let {
            (binding.selector as RoundImageSelector).setText(it)
        }

        ta.getDrawable(1)?.let {
            (binding.selector as RoundImageSelector).setImage(it)
        }

        (binding.selector as RoundImageSelector).isChecked = ta.getBoolean(0, false)

        // Sizes are set only when the attribute is present, leaving the selector's own value
        // otherwise; the tints below are always set and become null when missing.
        if (ta.hasValue(5)) {
            (binding.selector as RoundImageSelector).imageSize =
                ta.getDimensionPixelSizeOrThrow(5)
        }

        if (ta.hasValue(3)) {
            (binding.selector as RoundImageSelector).imageIconSize =
                ta.getDimensionPixelSizeOrThrow(3)
        }

        (binding.selector as RoundImageSelector).imageIconTint = ta.getColorStateList(4)
        (binding.selector as RoundImageSelector).imageBackgroundTintList =
            ta.getColorStateList(2)

        // Must stay after the last read of ta.
        ta.recycle()
    }

    val imageIconSize: Int get() = (binding.selector as RoundImageSelector).imageIconSize

    val imageIconTint: ColorStateList? get() = (binding.selector as RoundImageSelector).imageIconTint

    val imageBackgroundTintList: ColorStateList? get() = (binding.selector as RoundImageSelector).imageBackgroundTintList

    @SuppressLint("ResourceType")
    fun setImage(@DrawableRes resId: Int) {
        (binding.selector as RoundImageSelector).setImage(resId)
    }

    @SuppressLint("ResourceType")
    fun setText(@StringRes resId: Int) {
        (binding.selector as RoundImageSelector).setText(resId)
    }

    fun setImage(drawable: Drawable) {
        (binding.selector as RoundImageSelector).setImage(drawable)
    }

    fun setText(text: CharSequence) {
        (binding.selector as RoundImageSelector).setText(text)
    }

    /**
     * Children with the root view's id are attached to the frame itself; every other child,
     * including ones declared inside this view in XML, is placed in the container.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (null != child && child.id == 2131427850) {
            super.addView(child, index, params)
        } else {
            (binding.container as LinearLayout).addView(child, index, params)
        }
    }

    /**
     * Toggles before super.performClick, so a click listener already sees the new state.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }


    var imageSize: Int
        @Dimension get() = (binding.selector as RoundImageSelector).imageSize
        set(@Dimension newImageSize) {
            (binding.selector as RoundImageSelector).imageSize = newImageSize
        }

    override fun isChecked(): Boolean = (binding.selector as RoundImageSelector).isChecked

    override fun setChecked(checked: Boolean) {
        (binding.selector as RoundImageSelector).isChecked = checked
    }

    fun setImageBackgroundTintList(tint: ColorStateList?) {
        (binding.selector as RoundImageSelector).imageBackgroundTintList = tint
    }

    fun setImageIconSize(iconSize: Int) {
        (binding.selector as RoundImageSelector).imageIconSize = iconSize
    }

    fun setImageIconTint(iconTint: ColorStateList?) {
        (binding.selector as RoundImageSelector).imageIconTint = iconTint
    }


    /**
     * Receives the selector's checked changes through the forwarder set in init.
     */
    var checkedListener: ((Boolean) -> Unit)? = null

    override fun setUncheckableFromClick(uncheckableFromClick: Boolean) {
        (binding.selector as RoundImageSelector).setUncheckableFromClick(uncheckableFromClick)
    }

    /**
     * The selector's changes reach this listener through the one set in init (a CheckableGroup
     * sets it on its cards).
     */
    override fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        checkedListener = listener
    }

    /**
     * Delegates to the selector, which holds the checked state.
     */
    override fun toggle() {
        (binding.selector as RoundImageSelector).toggle()
    }


}
