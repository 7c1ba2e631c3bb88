/*
 * A header-style cell with an icon, a title badge and a label, whose icon drawable, icon tint and
 * background tint are chosen from the cell type and a go-live flag. Both the type setter and
 * setGoLive funnel into refreshIcon, which resolves the tints against the current theme. The
 * constructor inflates the layout, confirms that all expected children exist, builds the binding
 * and then sets type, label and badge from styled attributes; the binding has to be assigned
 * before type, because its setter calls refreshIcon.
 */
package com.h43.jalrarix.ui_kit

import ui.widgets.CellClickListener
import ui.widgets.CellType
import binding.HeaderBinding
import androidx.viewbinding.ViewBindings
import app.dispatch6.ThemeColors

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

class ScanInformationLineCell : ConstraintLayout {
    private val binding: HeaderBinding

    /**
     * The initial value writes the backing field directly, so refreshIcon first runs when the
     * constructor assigns type.
     */
    var type = CellType.Analysing
        set(value) {
            field = value
            refreshIcon()
        }

    private var goLive = false

    /**
     * A blank badge hides the title view entirely, so it takes no space in the layout.
     */
    var textBadge: String
        get() = binding.titleView.text.toString()
        set(value) {
            binding.titleView.text = value
            binding.titleView.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    var label: String
        get() = binding.subtitleView.text.toString()
        set(value) {
            binding.subtitleView.text = value
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(2131624090, this)

        val firstImage = ViewBindings.findChildViewById(this, 2131427915) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427915))
        val firstText = ViewBindings.findChildViewById(this, 2131427916) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427916))
        // The barrier and the untyped view are only checked for presence; they are not kept in the
        // binding.
        ViewBindings.findChildViewById(this, 2131427917) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427917))
        val secondImage = ViewBindings.findChildViewById(this, 2131427918) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427918))
        ViewBindings.findChildViewById<View>(this, 2131427919)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427919))
        val secondText = ViewBindings.findChildViewById(this, 2131427920) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427920))
        val container = ViewBindings.findChildViewById(this, 2131427921) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427921))

        binding = HeaderBinding(firstImage, firstText, secondImage, secondText, container)
        container.setClipToOutline(true)

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ScanInformationLineCell, 0, 0)

        // Attribute values 1 to 4 map to Go, NoGo, GoBack and First; a missing attribute or any
        // other value leaves Analysing.
        var cellType = CellType.Analysing
        if (arr.hasValue(2)) {
            arr.getInt(2, 0).also { cellState ->
                when (cellState) {
                    1 -> cellType = CellType.Go
                    2 -> cellType = CellType.NoGo
                    3 -> cellType = CellType.GoBack
                    4 -> cellType = CellType.First
                }
            }
        }
        this.type = cellType

        this.label = if (arr.hasValue(1)) arr.getString(1) ?: ""
        else ""

        this.textBadge = if (arr.hasValue(0)) arr.getString(0) ?: ""
        else ""
    }

    /**
     * The tint values are theme attribute ids, resolved through ThemeColors against the current
     * theme on each call, so a themed context gives themed colours.
     */
    fun refreshIcon() {
        val type = this.type
        val goLive = this.goLive
        val iconDrawable: Int
        val iconTint: Int
        val backgroundTint: Int


        when (type) {
            CellType.Analysing -> {
                // Each type except First has a separate drawable for the go-live state; First
                // ignores goLive.
                iconDrawable = if (goLive) 2131231176 else 2131231064
                iconTint = 2130968941
                backgroundTint = 2130968910
            }
            CellType.Go -> {
                iconDrawable = if (goLive) 2131231072 else 2131231066
                iconTint = 2130968959
                backgroundTint = 2130968988
            }
            CellType.NoGo -> {
                iconDrawable = if (goLive) 2131231106 else 2131231065
                iconTint = 2130968967
                backgroundTint = 2130969005
            }
            CellType.GoBack -> {
                iconDrawable = if (goLive) 2131231155 else 2131231065
                iconTint = 2130968946
                backgroundTint = 2130968937
            }
            CellType.First -> {
                iconDrawable = 2131231104
                iconTint = 2130968959
                backgroundTint = 2130968988
            }
        }

        // The secondary icon view is hidden only for Analysing.
        val enabled = type != CellType.Analysing
        binding.imageView.setImageResource(iconDrawable)
        binding.imageView.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(context.theme, iconTint))
        binding.imageView.backgroundTintList = ColorStateList.valueOf(ThemeColors.resolveColor(context.theme, backgroundTint))
        binding.iconView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Enables or disables the root container, which is also the view that receives click
     * listeners.
     */
    fun setClickEnabled(value: Boolean) {
        binding.root.isEnabled = value
    }

    fun setGoLive(value: Boolean) {
        this.goLive = value
        refreshIcon()
    }

    fun setOnClickListener(block: () -> Unit) {
        // The block is wrapped in a CellClickListener and attached to the root container rather
        // than to this view.
        binding.root.setOnClickListener(CellClickListener(9, block))
    }

    companion object {
        const val defaultFlag = 0
    }
}
