/*
 * Carries the settings of one camera start. CameraStarter.runSession builds it and hands it to a
 * configure callback. It then passes it inside a CameraStartCoroutine to cameraController.run,
 * which binds use cases from its mode, flash, zoom, lens, surface provider and results. openCamera
 * fills results and setPreviewView swaps the run action, so both must happen during the configure
 * step, before that run call.
 */
package camera

import android.content.Context
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import app.camera.ImageFrame
import app.camera.YuvImageAnalyzer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.ArrayList

data class CameraControllerConfig(
    @JvmField
    val cameraXController: CameraController,
    val mode: CameraMode,
    val flashMode: FlashMode,
    var lens: LensFacing,
    val zoom: Float?
) {
    var previewViewGetSurfaceProvider: Preview.SurfaceProvider? = null
    /**
     * Defaults to CameraStarter, whose run invokes the start block directly; setPreviewView
     * replaces it.
     */
    var cameraController: SuspendAction = CameraStarter()
    @JvmField
    val results = ArrayList<ImageFrame>()

    /**
     * Reuses the controller's existing camera when there is one, otherwise creates it on [dispatcher],
     * and records it in [results].
     */
    suspend fun openCamera(
        context: Context,
        doOrientationEventListener: Boolean,
        dispatcher: CoroutineDispatcher
    ): YuvImageAnalyzer {
        var camera = cameraXController.findAnalyzer(YuvImageAnalyzer::class.java) as YuvImageAnalyzer?
        if (camera != null) {
            camera.mirror = doOrientationEventListener
        } else {
            camera = withContext(dispatcher) {
                YuvImageAnalyzer(context, doOrientationEventListener)
            }
        }
        // The analyzer is appended on both paths, so calling twice adds the same analyzer twice.
        results.add(camera)
        return camera
    }

    fun setPreviewView(previewView1: PreviewView) {
        previewViewGetSurfaceProvider = (previewView1.surfaceProvider)
        cameraController = CameraControllerConfigCamera(previewView1)
    }

    override fun toString(): String =
        "CameraControllerConfiguration(cameraXController=$cameraXController, mode=$mode, " +
                "flashMode=$flashMode, lens=$lens, zoom=$zoom)"
}
