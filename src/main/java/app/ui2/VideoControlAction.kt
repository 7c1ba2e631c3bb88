/*
 * Zero-argument action that routes by mode to the owning fragment. Mode 0 returns the player's
 * global position. Modes 1 to 4 stop, play, pause and skip forward, and any other mode skips back.
 * The controller modes return Unit and do nothing while the binding is null.
 */
package app.ui2

class VideoControlAction(
    val owner: BaseSceneFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                owner.player.globalPosition
            }
            1 -> {
                owner.binding?.controller?.stop()
                Unit
            }
            2 -> {
                owner.binding?.controller?.play()
                Unit
            }
            3 -> {
                owner.binding?.controller?.pause()
                Unit
            }
            4 -> {
                owner.binding?.controller?.skipForward()
                Unit
            }
            else -> {
                owner.binding?.controller?.skipBack()
                Unit
            }
        }
    }
}
