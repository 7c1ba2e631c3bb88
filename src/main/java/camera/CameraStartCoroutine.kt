package camera

import android.content.Context
import androidx.lifecycle.M_2

class CameraStartCoroutine(
    val controller: CameraController,
    val context: Context,
    val lifecycleOwner: M_2,
    val cameraXController: CameraControllerConfig
)  {
    suspend operator fun invoke() {
        cameraXController.let {
            // Fields are read when this runs, so the surface provider is null unless
            // setPreviewView was called first.
            controller.start(
                context,
                lifecycleOwner,
                mode = it.mode,
                cameraConfiguration = CameraConfiguration(it.flashMode, it.zoom),
                it.lens,
                it.previewViewGetSurfaceProvider,
                it.results
            )
        }
    }
}
