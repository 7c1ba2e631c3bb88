/*
 * Shows a badge with a circular progress indicator, a percentage and a label. setProgress is the
 * main entry. It turns a badge state into colors, applies them through applyColors, binds the
 * indicator, and writes the percent and step texts. All of this lands on views held in the
 * binding, which init sets once after inflating the layout.
 */
package com.h43.jalrarix.ui_kit

import badge.BadgeColors
import app.milestone.HiddenItemState
import app.ui.icons.StateIconMapper
import app.dispatch6.ThemeColors
import androidx.viewbinding.ViewBindings
import ui.widgets.CellClickListener
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * A badge which have an progression indicator.
 *
 * Can be set to "clickable".
 */
class ProgressBadgeCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_FLAG) {

    /**
     * Public, and assigned once in init; every method below writes into its views.
     */
    val binding: ProgressBadgeCellBinding

    init {
        LayoutInflater.from(context).inflate(2131624086, this)
        // Looks up every required child view; missingId holds the id being looked up.
        var missingId = 0
        val views: ProgressBadgeCellBinding? = run {
            missingId = 2131427908
            val firstText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427909
            val layout = ViewBindings.findChildViewById(this, missingId) as ConstraintLayout? ?: return@run null
            missingId = 2131427910
            val indicator = ViewBindings.findChildViewById(this, missingId) as CircularProgressIndicator? ?: return@run null
            missingId = 2131427911
            val secondText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            ProgressBadgeCellBinding(this, firstText, layout, indicator, secondText)
        }
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )
    }

    /**
     * Apply colors to the container's primary tint and ripple background.
     */
    fun applyColors(state: BadgeColors) {
        val theme = context.theme
        // A state with no iconTint yields no tint, and then nothing below changes.
        val tintColor: Int? = state.iconTint?.let { ThemeColors.getThemeColor(theme, it) }
        val rippleColor: Int? = state.resolveBorderColor(context.theme)
        tintColor?.let { color ->
            binding.container.backgroundTintList = ColorStateList.valueOf(color)
            // The ripple color is applied only when a tint was applied too and the container's
            // background is a RippleDrawable; otherwise it is skipped silently.
            rippleColor?.let { ripple ->
                (binding.container.background as? RippleDrawable)?.setColor(ColorStateList.valueOf(ripple))
            }
        }
    }

    /**
     * Updates the [binding] indicator with the given state properties.
     */
    fun setProgress(badgeState: HiddenItemState) {
        val colors = StateIconMapper.createItemState(badgeState)
        applyColors(colors)
        // The milestone's value is the number filled into the after_aligner_template label text.
        val stepNumber = badgeState.milestone.value
        val progress = badgeState.progress
        with(binding) {
            // Fully qualified because androidx ViewBindings is imported under the same simple
            // name.
            app.dispatch6.ViewBindings.bindProgress(indicator, badgeState)
            // A null progress shows the default_progress string. Otherwise the number is printed
            // as is, so 40 shows "40".
            percent.text = progress?.toString() ?: context.getString(R.string.default_progress)
            label.text = root.context.getString(R.string.after_aligner_template, stepNumber)
            // The label is made visible every time a progress is set.
            label.isVisible = true
        }
    }

    /**
     * Clicks on the container will be handled by [listener].
     */
    fun setOnClickListener(listener: () -> Unit) {
        // Only the container receives clicks, wrapped in CellClickListener.
        binding.container.setOnClickListener(CellClickListener(8, listener))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
