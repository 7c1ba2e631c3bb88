/*
 * Starts the fragment's camera through CameraStarter with the given controller, context and pause
 * flag. PreviewBindCoroutine's run is passed as the callback for the controller config; it binds
 * the preview view, opens the camera with isCameraEnabled and attaches a detector over the
 * container.
 */
package app.camera2

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import camera.CameraController
import camera.CameraStarter

class CameraStartCoroutine(
    private val fragment: CameraFragment<*, *, *>,
    private val isPreviewPaused: Boolean,
    private val previewView: PreviewView?,
    private val isCameraEnabled: Boolean,
    private val container: ViewGroup?
) {
    suspend fun run(block: CameraController) {
        val context = fragment.requireContext()
        CameraStarter.instanceOne.startCamera(
            block,
            context,
            fragment,
            isPreviewPaused,
            PreviewBindCoroutine(
                previewView,
                fragment,
                isCameraEnabled,
                container
            )::run
        )
    }
}
