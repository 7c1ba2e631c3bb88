/*
 * Mode 0 sends an instruction tap to the owner's scene; any other mode calls navigateBack on the
 * parent stage's own parentStage.
 */
package app.camera2

// Callbacks of VideoStepFragment, selected by [mode].
class PhotoSceneAction(
    val owner: VideoStepFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> owner.scene?.onInstructionTapped()
            else -> owner.parentStage?.parentStage?.navigateBack()
        }
    }
}
