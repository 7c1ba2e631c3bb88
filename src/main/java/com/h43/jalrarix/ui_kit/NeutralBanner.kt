/*
 * Shows an information banner. Inflation binds an icon and two text views, then the root gets a
 * banner drawable tinted with the theme's neutral color. Through IconDisplay, callers show, hide
 * or swap the left icon, which is the binding's first view.
 */
package com.h43.jalrarix.ui_kit

import layouts.ComposeTextBinding
import androidx.viewbinding.ViewBindings
import app.dispatch6.ThemeColors
import androidx.core.content.res.ResourcesCompat
import ui.widgets.IconDisplay
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

/**
 * This class is used to send information to the user with a neutral main color.
 */
class NeutralBanner(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0), IconDisplay {

    /**
     * Public, so outside code can set the two texts through it. It is assigned once in init.
     */
    val binding: ComposeTextBinding

    /**
     * Controls if the left icon is visible.
     */
    override var iconIsVisible: Boolean
        get() = binding.first.isVisible
        set(value) { binding.first.isVisible = value }

    init {
        LayoutInflater.from(context).inflate(2131624080, this)
        // Looks up every required child view; missingId holds the id being looked up.
        var missingId = 0
        val views: ComposeTextBinding? = run {
            missingId = 2131427888
            val image = ViewBindings.findChildViewById(this, missingId) as ImageView? ?: return@run null
            missingId = 2131427889
            val firstText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427890
            val secondText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            ComposeTextBinding(image, firstText, secondText, 19)
        }
        // Thrown from the constructor, so a layout lacking any of the three views fails as soon as
        // the banner is created.
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )
        background = ResourcesCompat.getDrawable(resources, R.drawable.help_banner, context.theme)
        // Applied after the background is set. The tint replaces the drawable's own colors with
        // neutral_010, resolved from the current theme.
        backgroundTintList = ColorStateList.valueOf(ThemeColors.getThemeColor(context.theme, R.attr.neutral_010))
    }

    /**
     * Sets the displayed icon.
     */
    override fun setIcon(@DrawableRes iconId: Int) { (binding.first as ImageView).setImageResource(iconId) }

}
