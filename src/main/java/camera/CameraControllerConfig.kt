package camera

import android.content.Context
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import app.dispatch6.p3_2
import kotlinx.coroutines.withContext
import java.util.ArrayList

data class CameraControllerConfig(
    val cameraXController: CameraController,
    val mode: p3_2,
    val flashMode: FlashMode,
    var lens: LensFacing,
    val zoom: Float?
) {
    var previewViewGetSurfaceProvider: Preview.SurfaceProvider? = null
    var cameraController: SuspendAction = CameraStarter()
    val results = ArrayList<Jc.a_2>()

    /**
     * Reuses the controller's existing camera when there is one, otherwise creates it on [dispatcher],
     * and records it in [results].
     */
    suspend fun openCamera(
        context: Context,
        doOrientationEventListener: Boolean,
        dispatcher: Sf.z
    ): Jc.a_2 {
        // A reused camera keeps its instance and only takes the new orientation flag.
        var camera = cameraXController.find(Jc.a_2::class.java) as Jc.a_2?
        if (camera != null) {
            camera.a = doOrientationEventListener
        } else {
            // Only a new camera is built on the given dispatcher.
            camera = withContext(dispatcher) {
                Jc.a_2(context, doOrientationEventListener)
            }
        }
        // Every call appends, so a reused camera can appear in results more than once.
        results.add(camera)
        return camera
    }

    fun setPreviewView(previewView1: PreviewView) {
        previewViewGetSurfaceProvider = (previewView1.surfaceProvider)
        // This replaces the default CameraStarter, so the camera start then goes through the
        // preview view.
        cameraController = CameraControllerConfigCamera(previewView1)
    }

    override fun toString(): String =
        "CameraControllerConfiguration(cameraXController=$cameraXController, mode=$mode, " +
                "flashMode=$flashMode, lens=$lens, zoom=$zoom)"
}
