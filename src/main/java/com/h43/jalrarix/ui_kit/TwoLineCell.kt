/*
 * A card-like cell with an icon, a title, an optional subtitle and a badge, set up from XML
 * attributes or from code. Setting type chooses the icon and also decides the badge. Only Locked
 * and Unlocked show the badge, each with its own theme-resolved colours; every other type,
 * including null, hides it. The subtitle hides itself whenever its text is empty. init reads an
 * integer type attribute and maps it to an ItemRef value, then reads the three text attributes.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ItemBinding
import app.dispatch6.ThemeColors
import androidx.viewbinding.ViewBindings
import ui.widgets.TwoLineCellType as ItemRef

class TwoLineCell(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {
    // Inflates the layout and looks up its required child views
    private val binding: ItemBinding = run {
        LayoutInflater.from(context).inflate(2131624092, this)
        ViewBindings.findChildViewById(this, 2131427923) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427923))
        val badgeView = ViewBindings.findChildViewById(this, 2131427924) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427924))
        val iconView = ViewBindings.findChildViewById(this, 2131427928) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427928))
        val contentLayout = ViewBindings.findChildViewById(this, 2131427929) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427929))
        val subtitleView = ViewBindings.findChildViewById(this, 2131427930) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427930))
        val titleView = ViewBindings.findChildViewById(this, 2131427931) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427931))
        ItemBinding(badgeView, iconView, contentLayout, subtitleView, titleView)
    }
    var title: String
        get() = binding.titleView.text.toString()
        set(text) { binding.titleView.text = text }

    var subtitle: String
        get() = binding.subtitleView.text.toString()
        set(text) {
            // An empty string hides the subtitle and any other text shows it; for example, ""
            // gives GONE and "Details" gives VISIBLE.
            binding.subtitleView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            binding.subtitleView.text = text
        }

    /**
     * Delegates straight to the badge TextView's text, so reads and writes go to the view with no
     * copy kept here.
     */
    var badgeText: CharSequence by binding.captionView::text

    var type: ItemRef? = null
        set(value) {
            // The field is stored first because the badge when below reads field, not value.
            field = value
            // A null type skips setIcon through the safe call, so the previous icon stays in place
            // while the badge is still hidden below.
            value?.run {
                when (this) {
                    ItemRef.DemoScan -> 2131231185
                    ItemRef.ComfortScan -> 2131231142
                    ItemRef.Mail -> 2131231150
                    ItemRef.Document -> 2131231126
                    ItemRef.Tutorials -> 2131231099
                    ItemRef.Message -> 2131231186
                    ItemRef.Help -> 2131231095
                    ItemRef.Locked -> 2131231122
                    ItemRef.Unlocked -> 2131231191
                }
            }?.also(::setIcon)

            when (field) {
                ItemRef.Locked -> {
                    setBadgeColors(
                        2130968970,
                        2130968950,
                    )
                    binding.captionView.visibility = View.VISIBLE
                }
                ItemRef.Unlocked -> {
                    setBadgeColors(
                        2130968940,
                        2130968942,
                    )
                    binding.captionView.visibility = View.VISIBLE
                }
                else -> binding.captionView.visibility = View.GONE
            }
        }

    /**
     * Both arguments are theme attribute ids resolved against the current theme. The background
     * colour is wrapped in a single-colour ColorStateList, so every view state uses the same tint.
     */
    fun setBadgeColors(backgroundTintAttr: Int, contentTint: Int) {
        val backgroundTint = ThemeColors.resolveColor(context.theme, backgroundTintAttr)
        val tint = ThemeColors.resolveColor(context.theme, contentTint)
        binding.captionView.backgroundTintList = ColorStateList.valueOf(backgroundTint)
        binding.captionView.setTextColor(tint)
    }

    init {
        // Clips the children to the root's outline, so content cannot draw outside its background
        // shape.
        binding.rootView.clipToOutline = true
        context.theme.obtainStyledAttributes(attrs, R.styleable.TwoLineCell, 0, 0).apply {
            // The attribute holds an integer index: 7 maps to Locked and shows the badge, while a
            // value outside 0 to 8 or a missing attribute gives null and hides it.
            type = when {
                hasValue(3) -> when (getInt(3, 0)) {
                    0 -> ItemRef.DemoScan
                    1 -> ItemRef.Tutorials
                    2 -> ItemRef.Help
                    3 -> ItemRef.Message
                    4 -> ItemRef.Document
                    5 -> ItemRef.ComfortScan
                    6 -> ItemRef.Mail
                    7 -> ItemRef.Locked
                    8 -> ItemRef.Unlocked

                    else -> null
                }

                else -> null
            }
            // A missing or null string becomes "", which in turn leaves the subtitle hidden
            // through its setter.
            title = if (hasValue(2)) getString(2) ?: "" else ""
            subtitle = if (hasValue(1)) getString(1) ?: "" else ""
            badgeText = if (hasValue(0)) getString(0) ?: "" else ""
            recycle()
        }
    }

    fun setIcon(resId: Int) {
        binding.imageView.setImageResource(resId)
    }

    fun setOnClickListener(block: () -> Any?) {
        // The listener sits on the root child view, and any value that block returns is discarded.
        binding.rootView.setOnClickListener { block() }
    }
}
