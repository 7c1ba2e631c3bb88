/*
 * A clickable row with a label and a tag text, built from an inflated layout. The constructor
 * checks that the icon, barrier and both text views exist, keeps the row and the two text views in
 * the binding, and fills both texts from styled attributes, using empty strings when they are
 * missing. Clicks are routed through a CellClickListener on the row view.
 */
package com.h43.jalrarix.ui_kit

import Q2.ComposeTextBinding
import ui.widgets.CellClickListener
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

class TaggedButton : ConstraintLayout {
    private val binding: ComposeTextBinding

    var label: String
        get() = (binding.second as TextView).text.toString()
        set(value) {
            (binding.second as TextView).text = value
        }

    fun getTagText(): String {
        return (binding.third as TextView).text.toString()
    }

    /**
     * Calls with a String argument resolve to this overload rather than View.setTag(Object), so
     * the value becomes the tag text and is not stored as the view tag.
     */
    fun setTag(value: String) {
        (binding.third as TextView).text = value
    }

    /**
     * Passes a default style attribute, so theme-level styling for this widget applies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 2130970012) {
        LayoutInflater.from(context).inflate(2131624061, this)

        // The image view and barrier are only checked for presence; the binding holds this view
        // and the two text views.
        ViewBindings.findChildViewById(this, 2131427765) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427765))
        ViewBindings.findChildViewById(this, 2131427766) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427766))
        val labelView = ViewBindings.findChildViewById(this, 2131427767) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427767))
        val tagView = ViewBindings.findChildViewById(this, 2131427768) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427768))

        this.binding = ComposeTextBinding(this, labelView, tagView, 15)

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.TaggedButton, 0, 0)
        // Both attributes fall back to an empty string when absent or unreadable, so the getters
        // never return null.
        this.label = if (arr.hasValue(0)) arr.getString(0) ?: ""
        else ""

        setTag(if (arr.hasValue(1)) arr.getString(1) ?: ""
        else "")

        arr.recycle()
    }

    fun setOnClickListener(block: () -> Unit) {
        (binding.first as View).setOnClickListener(CellClickListener(10, block))
    }

    companion object {
        const val defaultFlag = 0
    }
}
