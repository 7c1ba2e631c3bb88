package app.scan5

import app.callback.ResultCallback
import app.dental.ReviewItem
import app.dental.ScanConfiguration
import app.milestone.TransferEvent
import app.tutorial2.BaseResult
import app.tutorial2.GuideNodeBase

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
fun ResultCallback.sendResults(item: ReviewItem, photos: List<*>, metadata: List<*>) =
    onResultsReceived(item, photos, metadata)
