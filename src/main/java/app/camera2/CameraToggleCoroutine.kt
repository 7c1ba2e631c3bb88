/*
 * Starts the camera through CameraStarter with the given enable flag; the config callback sets the
 * preview view only when one was given.
 */
package app.camera2

import androidx.camera.view.PreviewView
import camera.CameraController
import camera.CameraStarter

class CameraToggleCoroutine(
    private val fragment: CameraFragment<*, *, *>,
    private val isCameraEnabled: Boolean,
    private val previewView: PreviewView?
) {
    suspend fun run(controller: CameraController) {
        val context = fragment.requireContext()
        CameraStarter.instanceOne.startCamera(controller, context, fragment, isCameraEnabled) { config -> previewView?.let { config.setPreviewView(it) } }
    }
}
