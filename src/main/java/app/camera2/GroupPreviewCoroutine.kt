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
        // The start flag is always true here, and the ImageHolder gets null as its third argument.
        CameraStarter.instanceOne.startCamera(block, context, fragment, true, ImageHolder(view, container, null))
    }
}
