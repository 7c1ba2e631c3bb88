/*
 * Routes values from the view model's flows to the audio controller, the media player and the
 * activity's app bar, with collectorIndex deciding how each value is cast and applied.
 * observeAudioState collects with index 0 and observeProgress with index 1. Both run under
 * repeatOnLifecycle at RESUMED, so updates stop while the fragment is not resumed.
 */
package app.attachment.send

import app.events.AudioEvent
import app.events.IsDownloading
import app.events.Tap
import app.data.AudioProgressDuration
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.h43.jalrarix.ui_kit.AppBar
import ui.widgets.AudioPauseAction
import ui.widgets.AudioPlayAction
import ui.widgets.AudioSourceAction
import ui.widgets.AudioStopAction
import kotlinx.coroutines.flow.FlowCollector

// Flow collector for the attachment detail screen, selected by index
class AttachmentStateCollector(
    val fragment: AttachmentDetailFragment,
    val collectorIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (collectorIndex) {
            0 -> {
                // The value must be an AudioEvent, or this cast throws.
                val event = value as AudioEvent
                if (event is IsDownloading) {
                    fragment.binding?.audioController?.action = AudioSourceAction(event.progress)
                } else if (event == Tap.Primary) {
                    // Primary pauses playback and lets the screen sleep, and Secondary does the
                    // reverse. Tertiary only shows the stop action and leaves mediaPlayer
                    // untouched.
                    fragment.binding?.root?.setKeepScreenOn(false)
                    fragment.mediaPlayer.pause()
                    fragment.binding?.audioController?.action = AudioPauseAction
                } else if (event == Tap.Secondary) {
                    fragment.binding?.root?.setKeepScreenOn(true)
                    fragment.mediaPlayer.start()
                    fragment.binding?.audioController?.action = AudioPlayAction
                } else if (event == Tap.Tertiary) {
                    fragment.binding?.audioController?.action = AudioStopAction
                }
            }

            1 -> {
                val duration = value as AudioProgressDuration
                val progress = duration.progressMs
                // Duration is written before progress, so the controller has the new total when
                // the position arrives.
                fragment.binding?.audioController?.durationMs = duration.durationMs
                fragment.binding?.audioController?.progressMs = progress
            }

            else -> {
                // A null progress is passed to setAttachmentProgress unchanged.
                val integer = value as Int?
                (fragment.fragmentContainer as MessageAttachmentActivity).activityImageDetailBinding.appBar
                    .setAttachmentProgress(integer)
            }
        }
    }

}
