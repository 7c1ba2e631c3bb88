package camera

import androidx.camera.view.PreviewView
import androidx.core.view.doOnLayout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Starts the camera once [previewView] has been laid out, so the preview surface it provides has a
 * size when the use cases are bound.
 */
class CameraControllerConfigCamera(private val previewView: PreviewView) : SuspendAction {
    override suspend fun run(block: CameraStartCoroutine) {
        suspendCancellableCoroutine { cont ->
            previewView.doOnLayout { if (cont.isActive) cont.resume(Unit) }
        }
        block()
    }
}
