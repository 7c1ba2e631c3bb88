package app.dispatch6

import app.attachment.send.AttachmentDetailFragment
import app.player.PlayerCallback
import ui.widgets.AudioPauseAction
import ui.widgets.AudioPlayAction

/**
 * Player state handed to a screen, by kind. Kind 15 (AttachmentDetailFragment): the audio
 * controller shows pause while playing and play otherwise, and follows the position.
 */
class TaggedDelegate(private val kind: Int, private val target: Any) : PlayerCallback {
    override fun onPlayingChanged(playing: Boolean) {
        val controller = (target as AttachmentDetailFragment).binding?.audioController ?: return
        controller.action = if (playing) AudioPauseAction else AudioPlayAction
    }

    override fun onProgress(position: Int, duration: Int) {
        val controller = (target as AttachmentDetailFragment).binding?.audioController ?: return
        controller.durationMs = duration
        controller.progressMs = position
    }
}
