package com.h43.scanlib.ui.view.camera

/**
 * What a [CropablePreviewView] redoes on a change: kind 0 (the display turned) rebuilds the texture
 * transform, kind 1 (the view resized) recomputes the crop for the new size, kind 2 (the texture
 * resized) takes the texture's new size.
 */
class CropViewCallback(private val view: CropablePreviewView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> view.onDisplayRotated()
            1 -> view.onViewResized()
            else -> view.updateTextureViewSize()
        }
    }
}
