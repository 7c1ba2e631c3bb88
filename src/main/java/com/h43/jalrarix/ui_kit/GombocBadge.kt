/*
 * Shows a badge's icon and, for hidden items, circular progress toward a milestone. The layout is
 * inflated into this ConstraintLayout at construction, and its five required children are
 * collected into binding, with an exception if any is missing. setBadge then maps a BadgeState to
 * icon, tint and progress values and writes them into those views.
 */
package com.h43.jalrarix.ui_kit

import viewholders.ControlViews

import app.ui.icons.StateIconMapper

import androidx.core.content.ContextCompat

import app.milestone.BadgeState
import app.milestone.HiddenItemState

import app.dispatch6.ThemeColors

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.progressindicator.CircularProgressIndicator

class GombocBadge(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Views are looked up one by one, and missingId holds the id being searched, so the exception
     * names the first view not found.
     */
    val binding: ControlViews = run {
        LayoutInflater.from(context).inflate(2131624075, this)
        // Id der zuletzt gesuchten View, für die Fehlermeldung
        var missingId = 2131427846
        val progressText = ViewBindings.findChildViewById(this, 2131427846) as TextView?
        if (progressText != null) {
            missingId = 2131427847
            val icon = ViewBindings.findChildViewById(this, 2131427847) as ImageView?
            if (icon != null) {
                missingId = 2131427848
                val progressIndicator =
                    ViewBindings.findChildViewById(this, 2131427848) as CircularProgressIndicator?
                if (progressIndicator != null) {
                    missingId = 2131427849
                    val totalText = ViewBindings.findChildViewById(this, 2131427849) as TextView?
                    if (totalText != null) {
                        missingId = 2131427912
                        val group = ViewBindings.findChildViewById(this, 2131427912) as Group?
                        if (group != null) {
                            return@run ControlViews(progressText, icon, progressIndicator, totalText, group)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The icon drawable and background tint are applied only when they resolve to non-null;
     * otherwise the views keep their previous values.
     */
    fun setBadge(badge: BadgeState) {
        val state = StateIconMapper.createItemState(badge)

        val drawable = ContextCompat.getDrawable(context, state.iconRes)

        drawable?.let {
            (binding.icon as ImageView).setImageDrawable(it)
        }

        val tint = state.resolveBackgroundColor(context.theme)

        tint?.let {
            (binding.icon as ImageView).backgroundTintList = ColorStateList.valueOf(it.toInt())
        }

        // Only HiddenItemState shows progress; any other badge hides the group.
        when (badge) {
            is HiddenItemState -> {
                // The milestone value is the progress maximum and is formatted into the total
                // text.
                val total = badge.milestone.value

                val current = badge.progress

                val progressIndicator = binding.progressIndicator as CircularProgressIndicator
                progressIndicator.max = total
                // Progress without a value shows as 0 on the indicator and as a fixed string in
                // the text.
                progressIndicator.progress = current ?: 0

                (binding.progressText as TextView).text = current?.toString() ?: context.getString(2132017611)
                (binding.totalText as TextView).text = context.getString(2132017624, total)


                val theme = context.theme
                // The indicator colour is the state's icon tint resolved against the theme;
                // without a tint the indicator colour stays as it is.
                val color = state.iconTint?.let {
                    ThemeColors.resolveColor(theme, it)
                }

                color?.let {
                    progressIndicator.setIndicatorColor(it.toInt())
                }


            }

            else -> (binding.group as Group).visibility = View.GONE
        }


    }
}
