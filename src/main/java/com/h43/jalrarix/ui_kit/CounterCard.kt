/*
 * A card showing an icon, a label and a value, with a shimmer placeholder that replaces them while
 * loading. Init inflates the layout and finds the child views once, then reads label, value and
 * type from XML attributes and applies them through the same properties that callers use. The
 * value "0" shows the card as disabled, and type picks the icon. Click handling is attached to the
 * inner container, not to the card itself.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.core.content.ContextCompat
import holders.ControlViews
import androidx.viewbinding.ViewBindings
import ui.widgets.NotificationType

class CounterCard(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs, 0) {
    private val binding: ControlViews

    var label: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    /**
     * Only the exact string "0" disables the container, icon and value views; "00", "" and "5" all
     * leave them enabled.
     */
    var valueString: String
        get() = binding.value.text.toString()
        set(value) {
            binding.container.isEnabled = value != "0"
            binding.icon.isEnabled = value != "0"
            binding.value.isEnabled = value != "0"
            binding.value.text = value
            binding.container.isEnabled = value != "0"
        }

    /**
     * Declared above init, so its None initializer runs first and the value init assigns is kept;
     * the initializer sets only the field and leaves the icon alone until the first assignment.
     */
    var type: NotificationType = NotificationType.None
        set(value) {
            field = value
            // Message, Notification and ComfortScan each get their own drawable; None and any
            // other value clear the icon.
            when (value) {
                NotificationType.Message -> {
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131230971),
                    )
                }

                NotificationType.Notification -> {
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131230974),
                    )
                }

                NotificationType.ComfortScan -> {
                    binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(context, 2131230953),
                    )
                }

                else -> {
                    binding.icon.setImageDrawable(null)
                }
            }
        }

    /**
     * Loading hides the icon, label and value and shows the running shimmer in their place; false
     * stops the shimmer and restores them. The container stays visible in both cases.
     */
    fun setLoading(value: Boolean) {
        if (value) binding.shimmer.startShimmer() else binding.shimmer.stopShimmer()
        binding.shimmer.isVisible = value
        binding.icon.isVisible = !value
        binding.label.isVisible = !value
        binding.value.isVisible = !value
    }

    /**
     * An overload taking a lambda, attached to the inner container, so the card's own
     * View.OnClickListener is not affected.
     */
    fun setOnClickListener(action: () -> Unit) {
        binding.container.setOnClickListener { action() }
    }

    init {
        // inflates the layout into this view and binds its children; a missing child is a layout error
        LayoutInflater.from(context).inflate(2131624073, this)
        val iconView =
            ViewBindings.findChildViewById(this, 2131427838) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427838))
        val labelView =
            ViewBindings.findChildViewById(this, 2131427839) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427839))
        val containerView =
            ViewBindings.findChildViewById(this, 2131427840) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427840))
        // only checked for presence, not kept
        ViewBindings.findChildViewById(this, 2131427841) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427841))
        val shimmerView =
            ViewBindings.findChildViewById(this, 2131427842) as ShimmerFrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427842))
        // only checked for presence, not kept
        ViewBindings.findChildViewById(this, 2131427843) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427843))
        val valueView =
            ViewBindings.findChildViewById(this, 2131427844) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427844))
        binding = ControlViews(iconView, labelView, containerView, shimmerView, valueView)

        var typeInt: Int
        var type: NotificationType = NotificationType.None

        // Clips the container's children to its outline, as given by its background.
        binding.container.clipToOutline = true
        // Attribute indices are 0 type, 1 label and 2 value; a missing label or value becomes an
        // empty string, which leaves the card enabled.
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.CounterCard, 0, 0)
            .apply {
                label = getString(1) ?: ""
                valueString = getString(2) ?: ""

                typeInt =
                    getInt(0, DEFAULT_TYPE_INDEX).let {
                        if (it != DEFAULT_TYPE_INDEX) it else DEFAULT_TYPE_INDEX
                    }

                // Integers map to types in order, so 3 gives ComfortScan; a missing attribute
                // yields the default 0, and any unlisted number falls back to None.
                type =
                    when (typeInt) {
                        0 -> NotificationType.None
                        1 -> NotificationType.Message
                        2 -> NotificationType.Notification
                        3 -> NotificationType.ComfortScan
                        else -> NotificationType.None
                    }

                // The local type shadows the property, so the qualified name is needed to run the
                // property setter and load the icon.
                this@CounterCard.type = type
                recycle()
            }
    }

    companion object {
        /**
         * Used when the type attribute is absent, and it maps to None.
         */
        const val DEFAULT_TYPE_INDEX = 0
    }
}
