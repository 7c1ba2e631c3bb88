package app.ui2

class VideoControlAction(
    val owner: BaseSceneFragment,
    val mode: Int
) : () -> Any {
    /**
     * Mode 0 is the only branch that returns a value, the player's global position. Every other
     * mode returns Unit and does nothing when scene or controller is null.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                owner.player.globalPosition
            }
            1 -> {
                owner.scene?.controller?.stop()
                Unit
            }
            2 -> {
                owner.scene?.controller?.play()
                Unit
            }
            3 -> {
                owner.scene?.controller?.pause()
                Unit
            }
            4 -> {
                owner.scene?.controller?.skipForward()
                Unit
            }
            else -> {
                owner.scene?.controller?.skipBack()
                Unit
            }
        }
    }
}
