package app.camera2

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import camera.CameraController
import camera.CameraStarter

class GroupPreviewCoroutine(
    private val fragment: CameraFragment<*, *, *>,
    private val view: PreviewView?,
    private val container: ViewGroup?
) {
    suspend fun run(block: CameraController) {
        val context = fragment.requireContext()
        // The start flag is always true here, and the preview setup gets null as its continuation.
        CameraStarter.instanceOne.startCamera(block, context, fragment, true) { PreviewSetupLambda(view, container, null).invoke(it, null) }
    }
}
