/*
 * Builds a cell with a label above a flexbox of badges. Init inflates the layout and checks its
 * child views. It keeps the content container, label and flexbox in the binding, then sets the
 * label from XML. The label property reads and writes the bound text view directly. Click handling
 * attaches to the content container rather than the outer frame.
 */
package com.h43.jalrarix.ui_kit

import app.util.OngoingBadgesBinding
import androidx.viewbinding.ViewBindings
import ui.widgets.CellClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout

/**
 * A cell showing a label above a list of badges.
 * The cell can be set to "clickable".
 */
class OngoingBadgesCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context, attrs, DEFAULT_FLAG) {

    /**
     * Public, giving outside code access to the flexbox and the other bound views.
     */
    val binding: OngoingBadgesBinding

    /**
     * The main text that is displayed in the cell.
     */
    var label: String
        get() = binding.label.text.toString()
        set(value) { binding.label.text = value }

    init {
        LayoutInflater.from(context).inflate(2131624083, this)
        // Looks up every required child view; missingId holds the id being looked up.
        var missingId = 0
        val views: OngoingBadgesBinding? = run {
            missingId = 2131427891
            // The barrier and both images at the next ids only have to exist; none of them is kept
            // in the binding.
            if ((ViewBindings.findChildViewById(this, missingId) as Barrier?) == null) return@run null
            missingId = 2131427892
            if ((ViewBindings.findChildViewById(this, missingId) as ImageView?) == null) return@run null
            missingId = 2131427893
            if ((ViewBindings.findChildViewById(this, missingId) as ImageView?) == null) return@run null
            missingId = 2131427894
            val layout = ViewBindings.findChildViewById(this, missingId) as ConstraintLayout? ?: return@run null
            missingId = 2131427895
            val textView = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427896
            val flexbox = ViewBindings.findChildViewById(this, missingId) as FlexboxLayout? ?: return@run null
            OngoingBadgesBinding(this, layout, textView, flexbox)
        }
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )

        // Clips the content's children to its outline, so they are cut to the container's
        // background shape.
        binding.content.clipToOutline = true

        val themedAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.OngoingBadgesAttrs, DEFAULT_FLAG, 0)

        // A missing labelTxt and a present but null string both end up as an empty label.
        val label: String? = if (themedAttrs.hasValue(R.styleable.OngoingBadgesAttrs_labelTxt)) {
            themedAttrs.getString(R.styleable.OngoingBadgesAttrs_labelTxt).orEmpty()
        } else {
            ""
        }
        this.label = label.orEmpty()
        themedAttrs.recycle()
    }

    /**
     * Sets the [listener] called when the content is clicked.
     */
    fun setOnClickListener(listener: () -> Unit) {
        // Only the content container receives clicks; the listener is wrapped in
        // CellClickListener.
        binding.content.setOnClickListener(CellClickListener(3, listener))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
