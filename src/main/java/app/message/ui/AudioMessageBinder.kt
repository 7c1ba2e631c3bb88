/*
 * Binds an audio message row. After the base binding, it pushes playback progress and duration
 * into the cell's audio controller, routes the controller's callbacks through MessageActions, and
 * turns the download status into the controller's action. A long press runs ActionHandler with
 * code 13. The controller is made visible before the cell recomputes its group visibility.
 */
package app.message.ui

import android.view.View
import app.dispatch2.ActionHandler
import app.dispatch.CallbackAdapter
import app.events.Audio
import app.events.Marker
import app.events.Downloaded
import app.events.Downloading2
import app.events.Generic
import app.events.IdleDownload
import com.h43.jalrarix.ui_kit.MessageCell
import ui.widgets.AudioAction
import ui.widgets.AudioPauseAction
import ui.widgets.AudioPlayAction
import ui.widgets.AudioSourceAction
import ui.widgets.AudioStopAction

class AudioMessageBinder(
    val cellHolder: MessageRowBinding,
    val cellListener: CallbackAdapter,
    outgoing: Boolean
) : BaseMessageViewHolder(cellHolder, cellListener, outgoing) {

    /** The list's callbacks, as the audio controller's listener (MessageActions) reads them. */
    @JvmField val listener2: CallbackAdapter = cellListener

    override fun bind(message: Marker) {
        super.bind(message)

        // Both casts throw ClassCastException if the message is not Audio or the row's content is
        // not a MessageCell.
        val audio = message as Audio
        val divider = cellHolder.content as MessageCell

        val audioController = divider.audioController
        val playbackStatus = audio.playbackStatus
        val playbackProgress = playbackStatus.progress

        with(audioController) {
            // When progress is null, both progressMs and durationMs become null.
            progressMs = playbackProgress?.progressMs
            durationMs = playbackProgress?.durationMs
            audioControllerListener = MessageActions(this@AudioMessageBinder, audio, 1)
        }

        val status = audio.downloadStatus

        // Downloaded gives AudioPlayAction while playing and AudioPauseAction otherwise, and any
        // status outside these three throws.
        val state: AudioAction = when (status) {
            is IdleDownload -> AudioStopAction
            is Downloading2 -> AudioSourceAction(status.progress)
            is Downloaded -> if (playbackStatus.isPlaying) AudioPlayAction else AudioPauseAction
            else -> throw NoWhenBranchMatchedException()
        }
        audioController.action = state

        divider.setOnLongClicked { ActionHandler(this, 13, audio)() }
        divider.binding.audioController.visibility = View.VISIBLE
        divider.updateGroupVisibility()

    }
}
