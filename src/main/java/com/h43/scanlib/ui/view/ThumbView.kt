/*
 * Compound view that inflates view_thumb into itself and exposes its image_view child for callers
 * to fill.
 */
package com.h43.scanlib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

class ThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    lateinit var imageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_thumb, this, true)
        // The !! fails at construction if the layout has no image_view.
        this.imageView = findViewById(R.id.image_view)!!
    }

    internal fun setAnimating(boolean: Boolean) {
    }
}
