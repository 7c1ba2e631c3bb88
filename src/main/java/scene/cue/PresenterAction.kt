package scene.cue

/**
 * Kind 0: a tap on the scene page, handled by its scene as an instruction tap.
 */
class PresenterAction(private val scene: InstructionSceneViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> scene.onInstructionTapped()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
