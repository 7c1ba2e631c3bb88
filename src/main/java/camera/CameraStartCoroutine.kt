/*
 * Binds the configured use cases on the controller when invoked, reading every setting from the
 * given CameraControllerConfig.
 */
package camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class CameraStartCoroutine(
    val controller: CameraController,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val cameraXController: CameraControllerConfig
)  {
    /**
     * Flash and zoom are repacked into a new CameraConfiguration, and a null surface provider is
     * passed through as it is.
     */
    suspend operator fun invoke() {
        cameraXController.let {
            controller.bindUseCases(
                context,
                lifecycleOwner,
                it.mode,
                CameraConfiguration(it.flashMode, it.zoom),
                it.lens,
                it.previewViewGetSurfaceProvider,
                it.results
            )
        }
    }
}
