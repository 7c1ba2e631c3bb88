package app.attachment.send

import ui.widgets.AudioButtonState
import ui.widgets.AudioControllerListener
import ui.widgets.AudioLoadingState
import ui.widgets.PlayButtonState

/**
 * The attachment page's audio controller listener (kind 0): the button plays or pauses the page's
 * player, a seek moves it. The loading spinner has nothing to cancel here, the file being local.
 */
class DbStepCapture(private val kind: Int, private val fragment: AttachmentDetailFragment) : AudioControllerListener {
    override fun onAudioButtonStateClick(state: AudioButtonState) {
        val player = fragment.mediaPlayer
        if (state == PlayButtonState) player.pause() else player.start()
    }

    override fun onAudioLoadingStateClick(state: AudioLoadingState) {
    }

    override fun onSeekTo(positionMs: Int, durationMs: Int) {
        fragment.mediaPlayer.seekTo(positionMs)
    }
}
