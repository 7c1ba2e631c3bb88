/*
 * A plain two-line cell with only a title and a subtitle, with no icon or badge. It reads the same
 * TwoLineCell styleable as the full cell, and its subtitle hides itself when empty.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CardBinding
import androidx.viewbinding.ViewBindings

class TwoLineCellFlat(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {
    // Inflates the layout and looks up its required child views
    private val binding: CardBinding = run {
        LayoutInflater.from(context).inflate(2131624093, this)
        val contentLayout = ViewBindings.findChildViewById(this, 2131427925) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427925))
        val subtitleView = ViewBindings.findChildViewById(this, 2131427926) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427926))
        val titleView = ViewBindings.findChildViewById(this, 2131427927) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427927))
        CardBinding(contentLayout, subtitleView, titleView)
    }
    var title: String
        get() = binding.titleView.text.toString()
        set(text) {
            binding.titleView.text = text
        }

    var subtitle: String
        get() = binding.subtitleView.text.toString()
        set(text) {
            // An empty string gives GONE and any other text gives VISIBLE, so an absent subtitle
            // attribute hides the line.
            binding.subtitleView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            binding.subtitleView.text = text
        }

    init {
        binding.root.clipToOutline = true
        // Only indices 2 (title) and 1 (subtitle) of the shared TwoLineCell styleable are read
        // here; the badge and type indices are ignored.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TwoLineCell, 0, 0).apply {
            title = if (hasValue(2)) getString(2) ?: "" else ""
            subtitle = if (hasValue(1)) getString(1) ?: "" else ""

            recycle()
        }
    }

    fun setOnClickListener(block: () -> Unit) {
        // The listener is attached to the root child view and wraps block, so clicks on that child
        // invoke it.
        binding.root.setOnClickListener { block() }
    }
}
