package app.camera2

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import camera.LensFacing

/**
 * Shows the live camera behind a scene page's cue (VideoSceneFragment.displayItem, for still-image
 * and camera-only cues): a CameraX controller on the back lens, the lens the scan camera starts
 * with (CameraStarter), bound to the page's view lifecycle so it is released with the view.
 */
fun VideoSceneFragment.bindPreview(preview: PreviewView) {
    val controller = LifecycleCameraController(requireContext())
    controller.cameraSelector = LensFacing.Back.lensFacing
    controller.bindToLifecycle(viewLifecycleOwner)
    preview.controller = controller
}
