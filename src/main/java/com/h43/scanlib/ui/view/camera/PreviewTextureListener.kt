package com.h43.scanlib.ui.view.camera

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Kind 1: the texture listener of a [CropablePreviewView]: a new texture serves the waiting surface
 * request, a resized one rebuilds the transform, a destroyed one is released.
 */
class PreviewTextureListener(private val kind: Int, private val view: CropablePreviewView) :
    TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        view.surfaceHandler.onTextureAvailable(surface)
        view.updateTextureViewSize()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        view.updateTextureViewSize()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        view.surfaceHandler.onTextureDestroyed()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
