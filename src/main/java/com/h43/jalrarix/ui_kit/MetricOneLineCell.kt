/*
 * Builds a one-line statistic row. The first init inflates a layout and binds its child views.
 * Every property then reads and writes those views directly instead of keeping its own state. The
 * second init fills the row from XML attributes: icon type, label, unit and value. Setting type
 * swaps the icon, setting unit also shows or hides the unit view, and arrowIsVisible toggles the
 * second image. resetWithCount in the companion replaces unit and value in one call.
 */
package com.h43.jalrarix.ui_kit

import app.scan.ui3.ScanPermissionsController
import androidx.viewbinding.ViewBindings
import ui.widgets.CellClickListener
import ui.widgets.StatisticType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

/**
 * A cell that displays a statistic depending on type and value.
 *
 * Has method to update each part: [type], [label], unit and value, or use the helper [MetricOneLineCell.resetWithCount].
 *
 * Can have an arrow to display a clickable option.
 * @see [R.styleable.StatisticCellAttrs]
 */
class MetricOneLineCell(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAG) {

    /**
     * Assigned once in the first init. Every property below goes through it, so none of them may
     * be touched before that init finishes.
     */
    private val binding: ScanPermissionsController

    init {
        LayoutInflater.from(context).inflate(2131624079, this)
        // Looks up every required child view; missingId holds the id being looked up.
        var missingId = 0
        val views: ScanPermissionsController? = run {
            missingId = 2131427882
            val firstImage = ViewBindings.findChildViewById(this, missingId) as ImageView? ?: return@run null
            missingId = 2131427883
            val secondImage = ViewBindings.findChildViewById(this, missingId) as ImageView? ?: return@run null
            missingId = 2131427884
            // This view only has to exist; it is not kept in the binding.
            if ((ViewBindings.findChildViewById(this, missingId) as View?) == null) return@run null
            missingId = 2131427885
            val firstText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427886
            val secondText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427887
            val thirdText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            ScanPermissionsController(this, firstImage, secondImage, firstText, secondText, thirdText)
        }
        // When a lookup fails, run returns null while missingId still holds the id that failed, so
        // the message names that exact resource.
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )
    }

    /**
     * Controls if the right arrow icon is visible.
     */
    var arrowIsVisible: Boolean
        get() = binding.second.isVisible
        set(value) { binding.second.isVisible = value }

    /**
     * Text placed at the right of the icon.
     */
    var label: String
        get() = (binding.fourth as TextView).text.toString()
        set(value) { (binding.fourth as TextView).text = value }

    /**
     * Type corresponds to the icon.
     * @see [StatisticType]
     */
    var type: StatisticType = StatisticType.AlignerNumber
        set(value) {
            field = value
            @DrawableRes
            val iconId: Int = when (value) {
                // There is no else branch, so any new StatisticType entry needs its own drawable
                // here before this compiles.
                StatisticType.ScansAtTime -> R.drawable.ic_calendar_16
                StatisticType.ScanNumber -> R.drawable.ic_scans_number_16
                StatisticType.GoRow -> R.drawable.ic_go_roll_16
                StatisticType.TimeTreatment -> R.drawable.ic_treatment_16
                StatisticType.AlignerNumber -> R.drawable.ic_aligners_16
                StatisticType.Award -> R.drawable.ic_medal_16
            }
            (binding.third as ImageView).setImageResource(iconId)
        }

    /**
     * This property has no backing field and is declared before the init that assigns it; reads
     * and writes go straight to the view.
     */
    private var unit: String
        get() = (binding.fifth as TextView).text.toString()
        set(value) {
            // A blank unit such as "" or "  " hides the unit view, and the text is still written.
            binding.fifth.isVisible = value.isBlank().not()
            (binding.fifth as TextView).text = value
        }

    private var value: String
        get() = (binding.sixth as TextView).text.toString()
        set(value) { (binding.sixth as TextView).text = value }

    /**
     * Kotlin runs initializers in declaration order, so this block sees the binding set above. If
     * it were placed before that init, the setters would read an unassigned binding.
     */
    init {
        val themedAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.StatisticCellAttrs, DEFAULT_FLAG, 0)
        type = if (themedAttrs.hasValue(R.styleable.StatisticCellAttrs_type)) {
            // Attribute integers map to types in their own order. For example, 2 gives
            // ScansAtTime, which the type setter then shows as the calendar icon. 0 and any
            // unknown value fall to AlignerNumber.
            when (themedAttrs.getInt(R.styleable.StatisticCellAttrs_type, 0)) {
                1 -> StatisticType.ScanNumber
                2 -> StatisticType.ScansAtTime
                3 -> StatisticType.GoRow
                4 -> StatisticType.TimeTreatment
                5 -> StatisticType.Award
                else -> StatisticType.AlignerNumber
            }
        } else {
            StatisticType.AlignerNumber
        }

        val label: String? = if (themedAttrs.hasValue(R.styleable.StatisticCellAttrs_label)) {
            themedAttrs.getString(R.styleable.StatisticCellAttrs_label).orEmpty()
        } else {
            ""
        }
        this.label = label.orEmpty()

        // With no value attribute, the fallback is DEFAULT_FLAG, so the cell shows "0".
        val value: Int? = if (themedAttrs.hasValue(R.styleable.StatisticCellAttrs_value)) {
            themedAttrs.getInt(R.styleable.StatisticCellAttrs_value, 0)
        } else {
            DEFAULT_FLAG
        }

        val unit: String? = if (themedAttrs.hasValue(R.styleable.StatisticCellAttrs_unit)) {
            themedAttrs.getString(R.styleable.StatisticCellAttrs_unit).orEmpty()
        } else {
            ""
        }
        this.unit = unit.orEmpty()

        this.unit = this.unit
        this.value = value.toString()

        // Recycled only after every attribute has been read, since a TypedArray must not be read
        // after recycle.
        themedAttrs.recycle()
    }

    /**
     * Sets the [listener] called when the cell is clicked.
     */
    fun setOnClickListener(listener: () -> Unit) {
        // The binding's first view is the root passed in at construction, so a click anywhere on
        // the row reaches the listener.
        binding.first.setOnClickListener(CellClickListener(2, listener))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
        @JvmStatic
        fun resetWithCount(statisticCell: MetricOneLineCell, count: Int) {
            statisticCell.unit = ""
            statisticCell.value = count.toString()
        }
    }
}
