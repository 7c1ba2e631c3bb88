/*
 * Supplies a new CameraController each time it is invoked.
 */
package app.camera2

import camera.CameraController

object ControllerFactory : Function0<CameraController> {

    override fun invoke(): CameraController = CameraController()
}
