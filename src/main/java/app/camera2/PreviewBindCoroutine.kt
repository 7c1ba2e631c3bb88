/*
 * Binds the preview view to the controller config, opens the camera on Dispatchers.IO and attaches
 * a Detector built from the container and the dispatcher's results.
 */
package app.camera2

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import app.detector.Detector
import camera.CameraControllerConfig
import kotlinx.coroutines.Dispatchers

class PreviewBindCoroutine(
    private val view: PreviewView?,
    private val fragment: CameraFragment<*, *, *>,
    private val enabled: Boolean,
    private val container: ViewGroup?
) {
    suspend fun run(block: CameraControllerConfig) {
        val previewView = view
        // A null view throws NullPointerException here, before the camera opens.
        block.setPreviewView(previewView!!)
        val context = fragment.requireContext()
        var dispatcher = block.openCamera(context, enabled, Dispatchers.IO)
        dispatcher.detector = Detector(container, dispatcher.results)
    }
}
