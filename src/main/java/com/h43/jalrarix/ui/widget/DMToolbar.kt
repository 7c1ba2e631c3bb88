/*
 * Custom FrameLayout that inflates a toolbar layout into itself and exposes setters for title,
 * subtitle, back button, close button and a text action button. Construction throws if any
 * required child view is absent. The close button and text action are kept exclusive: showing
 * either hides the other, while hiding one leaves the other as it was. Title and subtitle hide
 * when given null and show for any non-null text, including an empty one.
 */
package com.h43.jalrarix.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.core.view.ViewCompat
import views.ToolbarBinding

class DMToolbar
/**
 * Passes 0 as the default style attribute, so only attributes from the layout and theme apply.
 */
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    // Inflates the toolbar layout and fails on the first required child view that is missing
    private val binding: ToolbarBinding = run {
        // The parent is passed only for layout params; the view is attached by the explicit
        // addView.
        val view = LayoutInflater.from(context).inflate(2131624342, this, false)
        addView(view)
        // Updated before each lookup so the exception names the first missing id.
        var missingId = 2131427382
        val subtitleView = ViewBindings.findChildViewById(view, 2131427382) as TextView?
        if (subtitleView != null) {
            missingId = 2131427383
            val titleView = ViewBindings.findChildViewById(view, 2131427383) as TextView?
            if (titleView != null) {
                missingId = 2131427384
                // Checked for presence only; the barrier is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, 2131427384) as Barrier?) != null) {
                    missingId = 2131427517
                    val backButton = ViewBindings.findChildViewById(view, 2131427517) as ImageButton?
                    if (backButton != null) {
                        missingId = 2131427648
                        val closeButton = ViewBindings.findChildViewById(view, 2131427648) as ImageButton?
                        if (closeButton != null) {
                            missingId = 2131428852
                            val actionButton = ViewBindings.findChildViewById(view, 2131428852) as Button?
                            if (actionButton != null) {
                                missingId = 2131428894
                                if ((ViewBindings.findChildViewById(view, 2131428894) as LinearLayout?) != null) {
                                    val layout = view as ConstraintLayout
                                    val toolbarBinding = ToolbarBinding(
                                        layout, subtitleView, titleView, backButton, closeButton, actionButton, 23
                                    )
                                    // Clears padding on this FrameLayout itself, not on the
                                    // inflated child.
                                    setPadding(0, 0, 0, 0)
                                    // The elevation goes on the inflated root, not on this
                                    // FrameLayout.
                                    val elevation = resources.getDimensionPixelSize(2131166293).toFloat()
                                    ViewCompat.setElevation(layout, elevation)
                                    return@run toolbarBinding
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Last value given to setSubtitle, null included; the subtitle property reads it back.
    private var toolbarSubtitle: CharSequence? = null

    // Reads the live alpha of the button, so it reflects any later change made to the button
    // directly.
    val closeAlpha: Float
        get() = (binding.closeButton as ImageButton).alpha

    val subtitle: CharSequence?
        get() = toolbarSubtitle

    // Example: null hides the view and blanks its text; "" leaves it visible but empty.
    private fun setSubtitle(text: CharSequence?) {
        toolbarSubtitle = text
        (binding.subtitleView as TextView).visibility = if (text != null) View.VISIBLE else View.GONE
        (binding.subtitleView as TextView).text = text ?: ""
    }

    // Shows the back button even when the icon is null.
    private fun setNavigationIcon(icon: Drawable?) {
        (binding.backButton as ImageButton).visibility = View.VISIBLE
        (binding.backButton as ImageButton).setImageDrawable(icon)
    }

    fun setActionText(res: Int) {
        (binding.actionButton as Button).setText(res)
    }

    // Takes a color int, not a resource id.
    fun setActionTextColor(color: Int) {
        (binding.actionButton as Button).setTextColor(color)
    }

    fun setBackDisplayed(displayed: Boolean) {
        (binding.backButton as ImageButton).visibility = if (displayed) View.VISIBLE else View.GONE
    }

    fun setBackEnabled(enabled: Boolean) {
        (binding.backButton as ImageButton).isEnabled = enabled
    }

    // Takes a color state list resource id, unlike setActionTextColor.
    fun setBackTint(res: Int) {
        (binding.backButton as ImageButton).imageTintList = ContextCompat.getColorStateList(context, res)
    }

    fun setCloseAlpha(alpha: Float) {
        (binding.closeButton as ImageButton).alpha = alpha
    }

    // Hidden close stays INVISIBLE and keeps its space, while a hidden text action is GONE.
    // Example: setCloseDisplayed(true) shows close and hides the action; setCloseDisplayed(false)
    // leaves the action unchanged.
    fun setCloseDisplayed(displayed: Boolean) {
        (binding.closeButton as ImageButton).visibility = if (displayed) View.VISIBLE else View.INVISIBLE

        if (displayed) {
            // Passing false means setTextActionDisplayed does not call back here, so the pair
            // never loops.
            setTextActionDisplayed(false)
        }
    }

    fun setNavigationIcon(resId: Int) {
        setNavigationIcon(ContextCompat.getDrawable(context, resId))
    }

    // Sets the listener on the same button as setOnBackClickListener, so whichever runs last wins.
    fun setNavigationOnClickListener(function: () -> Unit) {
        (binding.backButton as ImageButton).setOnClickListener { function() }
    }

    // Null removes the current listener.
    fun setOnBackClickListener(listener: OnClickListener?) {
        (binding.backButton as ImageButton).setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: OnClickListener?) {
        (binding.closeButton as ImageButton).setOnClickListener(listener)
    }

    fun setOnTextActionClickListener(listener: OnClickListener?) {
        (binding.actionButton as Button).setOnClickListener(listener)
    }

    fun setTextActionDisplayed(displayed: Boolean) {
        (binding.actionButton as Button).visibility = if (displayed) View.VISIBLE else View.GONE

        if (displayed) {
            // Hides the close button as INVISIBLE, so its space remains.
            setCloseDisplayed(false)
        }
    }

    fun setTextActionEnabled(enabled: Boolean) {
        (binding.actionButton as Button).isEnabled = enabled
    }

    // Same null rule as setSubtitle, but no copy of the title is kept.
    fun setTitle(title: CharSequence?) {
        (binding.titleView as TextView).visibility = if (title != null) View.VISIBLE else View.GONE
        (binding.titleView as TextView).text = title ?: ""
    }

    fun setTitle(resId: Int) {
        // Throws Resources.NotFoundException for an unknown id.
        setTitle(resources.getString(resId))
    }

    fun setSubtitle(resId: Int) {
        // Goes through the private setter so the subtitle property stays in step.
        setSubtitle(resources.getString(resId))
    }
}
