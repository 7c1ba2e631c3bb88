package com.h43.scanlib.ui.view.camera

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import app.logging.ClinicLogger
import java.util.concurrent.Executor

/**
 * Serves the camera's surface requests from a preview's TextureView: a request waits until the
 * texture is there, then gets a Surface on it sized to the requested resolution; the surface is
 * released when the camera is done with it. A newer request replaces a waiting one.
 */
class SurfaceRequestHandler {
    var executor: Executor? = null
    var logger: ClinicLogger? = null

    private var request: SurfaceRequest? = null
    private var texture: SurfaceTexture? = null

    fun onSurfaceRequested(request: SurfaceRequest) {
        this.request?.willNotProvideSurface()
        this.request = request
        provide()
    }

    fun onTextureAvailable(texture: SurfaceTexture) {
        this.texture = texture
        provide()
    }

    fun onTextureDestroyed() {
        texture = null
    }

    private fun provide() {
        val request = request ?: return
        val texture = texture ?: return
        val executor = executor ?: return
        this.request = null
        val resolution = request.resolution
        texture.setDefaultBufferSize(resolution.width, resolution.height)
        val surface = Surface(texture)
        logger?.log("providing a ${resolution.width}x${resolution.height} preview surface")
        request.provideSurface(surface, executor) { surface.release() }
    }
}
