package com.h43.scanlib.ui.view.camera

import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest

/**
 * The surface provider of a [CropablePreviewView]: each request is served on the view's texture,
 * and its transformation info (buffer rotation) goes to the view's texture transform.
 */
class PreviewSurfaceProvider(private val view: CropablePreviewView) : Preview.SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        view.onPreviewRequested(request)
    }
}
