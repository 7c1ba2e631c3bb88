package app.dispatch6

import app.attachment.send.AttachmentDetailFragment
import app.player.PlayerCallback
import ui.widgets.AudioPauseAction
import ui.widgets.AudioPlayAction

/**
 * Player state handed to a screen, by kind. Kind 15 (AttachmentDetailFragment): the audio
 * controller is AudioPlayAction (its pause button) while playing, AudioPauseAction (play) otherwise,
 * as AttachmentStateCollector sets it, and follows the position.
 */
class TaggedDelegate(private val kind: Int, private val target: Any) : PlayerCallback {
    override fun onPlayingChanged(playing: Boolean) {
        val controller = (target as AttachmentDetailFragment).binding?.audioController ?: return
        controller.action = if (playing) AudioPlayAction else AudioPauseAction
    }

    override fun onProgress(position: Int, duration: Int) {
        val controller = (target as AttachmentDetailFragment).binding?.audioController ?: return
        controller.durationMs = duration
        controller.progressMs = position
    }
}
