package app.scan5

import android.media.MediaPlayer
import app.callback.ResultCallback
import app.dental.ReviewItem
import app.dental.ScanConfiguration
import app.milestone.TransferEvent
import app.stream.TutorialController
import app.tutorial2.BaseResult
import app.tutorial2.GuideNodeBase
import java.io.File

/*
 * The scan model's members under the names ScanPresenter reads them by.
 */

/** The act's steps: the guide nodes it holds as its items. */
@Suppress("UNCHECKED_CAST")
val BaseResult.steps: List<GuideNodeBase>
    get() = items as List<GuideNodeBase>

/** When the teeth preview shows: ScanConfiguration.teethPreviewVisibility. */
val ScanConfiguration.transferEvent: TransferEvent
    get() = teethPreviewVisibility

/** Hands the photoset's files to the scan host: ResultCallback.onResultsReceived (item, photos, metadata). */
fun ResultCallback.sendResults(item: ReviewItem, photos: List<*>, metadata: List<File>) =
    onResultsReceived(item, photos, metadata)

/** The tutorial's sound players: one per TutorialInput (cues) and one per ScanEvent (loops). */
@Suppress("UNCHECKED_CAST")
val TutorialController.cuePlayers: Map<*, MediaPlayer>
    get() = inputPlayers as Map<*, MediaPlayer>

@Suppress("UNCHECKED_CAST")
val TutorialController.loopPlayers: Map<*, MediaPlayer>
    get() = eventPlayers as Map<*, MediaPlayer>

/** The events queued to play: TutorialController.activeEvents. */
@Suppress("UNCHECKED_CAST")
var TutorialController.queue: List<Any?>
    get() = activeEvents as List<Any?>
    set(value) {
        activeEvents = value
    }

/** The event playing now: TutorialController.currentEvent. */
var TutorialController.current: Any?
    get() = currentEvent
    set(value) {
        currentEvent = value
    }

/** Stops the pending playback and delay jobs (TutorialController.cancelJobs), as pauseAll does. */
fun TutorialController.refresh() = cancelJobs()
