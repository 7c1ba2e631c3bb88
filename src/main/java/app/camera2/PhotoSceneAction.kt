package app.camera2

// Callbacks of PhotoSceneFragment, selected by [mode].
class PhotoSceneAction(
    val owner: PhotoSceneFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 forwards an instruction tap. Every other mode navigates back.
        when (mode) {
            0 -> owner.viewModel?.onInstructionTapped()
            else -> owner.viewModel?.view?.parentStage2?.parentStage?.navigateBack()
        }
    }
}
