package app.scan.ui2

import app.camera.ImageFrame
import app.camera2.CameraFragment
import camera.CameraController

/** The camera controller of a camera page, read for its analyzers. */
fun CameraFragment<*, *, *>.components(): CameraController = getController()

/** The controller's analyzer of the given class, or null while it has none. */
@Suppress("UNCHECKED_CAST")
fun <T : ImageFrame> CameraController.get(type: Class<T>): T? = findAnalyzer(type) as T?
