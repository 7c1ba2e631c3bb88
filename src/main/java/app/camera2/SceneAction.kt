/*
 * Modes 0, 1 and 2 send an instruction tap to the scene, and mode 3 navigates back through the
 * host's stage. Any other mode shows the video container and hides the face image.
 */
package app.camera2

import android.view.View

// Callbacks of VideoSceneFragment, selected by [mode].
class SceneAction(
    val owner: VideoSceneFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0, 1, 2 -> owner.scene?.onInstructionTapped()
            3 -> owner.parentStage2?.parentStage?.navigateBack()
            else -> {
                // Does nothing once the owner's binding has been cleared.
                val b = owner.binding ?: return
                b.videoContainer.visibility = View.VISIBLE
                b.faceImage.visibility = View.INVISIBLE
            }
        }
    }
}
