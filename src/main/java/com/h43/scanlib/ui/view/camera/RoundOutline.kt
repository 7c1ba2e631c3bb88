package com.h43.scanlib.ui.view.camera

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The outline of a view with round corners of [radius] pixels. */
class RoundOutline(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
