package util

import app.dispatch8.ActionDispatcher
import app.message.ui.VideoPlayer
import app.player.PlayerCallback

/**
 * Hands the audio/video player's state to the message list: the playing flag and the progress of
 * the message the player holds (player.currentId) go to the list dispatcher.
 */
class FragmentContainer(
    @JvmField val player: VideoPlayer,
    @JvmField val kind: Int,
    @JvmField val listener: ActionDispatcher,
) : PlayerCallback {
    override fun onPlayingChanged(playing: Boolean) {
        val id = player.currentId ?: return
        listener.updateMessageFlag(id, playing)
    }

    override fun onProgress(position: Int, duration: Int) {
        val id = player.currentId ?: return
        listener.updateMessageRange(id, position, duration)
    }
}
