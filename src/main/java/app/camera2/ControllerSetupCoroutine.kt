/*
 * Runs the setup block on the fragment's controller, which is fetched when run starts, so the lazy
 * controller is created at that point if needed.
 */
package app.camera2

import camera.CameraController
import kotlinx.coroutines.CoroutineScope

class ControllerSetupCoroutine(
    private val block: suspend (CameraController) -> Any?,
    private val fragment: CameraFragment<*, *, *>
) {
    suspend fun run(scope: CoroutineScope) {
        val controller = fragment.getController()
        val f = this.block
        f(controller)
    }
}
