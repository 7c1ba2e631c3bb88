/*
 * Binds an Audio timeline item to the cell's audio controller: playback progress and duration, a
 * MessageActions listener, and a control action chosen from the download status. Loading maps to
 * AudioStopAction, and a DownloadProgressState maps to AudioSourceAction with its progress.
 * Downloaded maps to AudioPlayAction while playing and AudioPauseAction otherwise; any other
 * status throws UnreachableBranchException. Long clicks go to ActionHandler with code 6.
 */
package app.message.ui

import app.dispatch.CallbackAdapter
import app.dispatch2.ActionHandler
import app.di.Audio
import app.di.DownloadProgressState
import app.di.Downloaded
import app.di.LoadingState
import app.di.TimelineItem
import resources.cache.UnreachableBranchException
import ui.widgets.AudioAction
import ui.widgets.AudioPauseAction
import ui.widgets.AudioPlayAction
import ui.widgets.AudioSourceAction
import ui.widgets.AudioStopAction
import com.h43.jalrarix.ui_kit.MessageCell

class AudioMessageBinder2(
    @JvmField val holder3: MessageRowBinding,
    @JvmField val callbacks: CallbackAdapter?,
    outgoing: Boolean
) : MessageHolder(holder3, outgoing) {

    public override fun bind(item: TimelineItem) {
        super.bind(item)
        // Any item other than Audio fails this cast with ClassCastException.
        val audioMessage = item as Audio
        val messageCell = holder3.content as MessageCell
        val audioController = messageCell.audioController
        val status = audioMessage.playbackStatus
        val progress = status.progress
        // A null progress clears both the progress and the duration.
        audioController.progressMs = progress?.progressMs
        audioController.durationMs = progress?.durationMs
        audioController.audioControllerListener = MessageActions(this, audioMessage, 0)
        val loading = LoadingState.instance
        val downloadStatus = audioMessage.downloadStatus
        val action: AudioAction
        if (downloadStatus == loading) {
            action = AudioStopAction
        } else if (downloadStatus is DownloadProgressState) {
            action = AudioSourceAction(downloadStatus.progress)
        } else {
            if (downloadStatus !is Downloaded) {
                throw UnreachableBranchException(false)
            }
            action = if (status.isPlaying) AudioPlayAction else AudioPauseAction
        }
        audioController.action = action
        // 0 is View.VISIBLE.
        messageCell.binding.audioController.visibility = 0
        messageCell.updateGroupVisibility()
        messageCell.setOnLongClicked { ActionHandler(this, 6, audioMessage)() }
    }
}
