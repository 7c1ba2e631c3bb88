/*
 * Builds a two-line cell with a title, subtitle, caption badge and a type icon chosen from
 * BadgeType. The constructor looks up the layout's views into an ItemBinding, sets type from
 * attribute 0, and can switch to a flat style from attribute 1. After that, the properties read
 * and write the bound views directly.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ItemBinding
import cells.BadgeType
import androidx.viewbinding.ViewBindings

class ActionTwoLineCellBadge : ConstraintLayout
 {

    private val binding: ItemBinding

    // The when covers every BadgeType without else, so each type maps to one icon; the initializer
    // alone does not run the setter, which is why the constructor assigns type.
    var type: BadgeType = BadgeType.Appointment
        set(value) {
            field = value
            binding.imageView.setImageResource(
                when (value) {
                    BadgeType.Appointment -> R.drawable.badge
                    BadgeType.Scan -> R.drawable.round_event_24
                    BadgeType.ComfortScan -> R.drawable.round_health_and_safety_24
                }
            )
        }

    // Public reference to the badge label view found in the constructor.
    val badgeView: TextView

    // New text may change the label's size, so it is invalidated and re-laid out; blank text such
    // as "" or " " hides the caption, and anything else shows it.
    var badge: String
        get() = binding.captionView.text.toString()
        set(value) {
            binding.captionView.text = value
            binding.captionView.invalidate()
            binding.captionView.requestLayout()

            if (value.isBlank()) {
                binding.captionView.visibility = GONE
            } else {
                binding.captionView.visibility = VISIBLE
            }
        }

    var uptext: String
        get() = binding.titleView.text.toString()
        set(value) {
            binding.titleView.text = value
        }

    var subtext: String
        get() = binding.subtitleView.text.toString()
        set(value) {
            binding.subtitleView.text = value
        }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(2131624063, this)
        // A missing child throws through missingView; lookups whose result is discarded only check
        // that those views exist.
        ViewBindings.findChildViewById<ImageView>(this, 2131427773) ?: missingView(2131427773)
        val badgeLabel = ViewBindings.findChildViewById<TextView>(this, 2131427774) ?: missingView(2131427774)
        ViewBindings.findChildViewById<Barrier>(this, 2131427775) ?: missingView(2131427775)
        val typeIcon = ViewBindings.findChildViewById<ImageView>(this, 2131427776) ?: missingView(2131427776)
        ViewBindings.findChildViewById<View>(this, 2131427777) ?: missingView(2131427777)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, 2131427778) ?: missingView(2131427778)
        val subtextLabel = ViewBindings.findChildViewById<TextView>(this, 2131427779) ?: missingView(2131427779)
        val uptextLabel = ViewBindings.findChildViewById<TextView>(this, 2131427780) ?: missingView(2131427780)
        binding = ItemBinding(badgeLabel, typeIcon, container, subtextLabel, uptextLabel)
        badgeView = badgeLabel
        binding.rootView.clipToOutline = true
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ActionTwoLineCellBadge, 0, 0)
        // Attribute 0 is read without hasValue, so an absent value reads as 0 and, like any value
        // other than 1 or 2, gives Appointment.
        type = when (array.getInt(0, 0)) {
            1 -> BadgeType.Scan
            2 -> BadgeType.ComfortScan
            else -> BadgeType.Appointment
        }

        // When attribute 1 is true, the container loses its background and the icon gets a small
        // card background instead, with its left and top margins set to 0; the params are assigned
        // back so the new margins take effect.
        if (array.hasValue(1)) {
            if (array.getBoolean(1, false)) {
                binding.rootView.background = null
                binding.imageView.setBackgroundResource(R.drawable.card_background_small)
                (binding.imageView.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.leftMargin = 0
                    it.topMargin = 0
                    binding.imageView.layoutParams = it
                }
            }
        }
        array.recycle()
    }

    // Marks the inner container clickable and registers the block on it rather than on this view.
    fun setOnClickListener(block: () -> Unit) {
        binding.rootView.isClickable = true
        binding.rootView.setOnClickListener { block() }
    }

    // Throws with the resource name of the missing view id.
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
