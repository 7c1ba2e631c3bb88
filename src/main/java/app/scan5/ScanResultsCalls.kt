package app.scan5

import app.callback.ResultCallback
import app.dental.ReviewItem

/** Hands the photoset's files to the scan host: ResultCallback.onResultsReceived (item, photos, metadata). */
fun ResultCallback.sendResults(item: ReviewItem, photos: List<*>, metadata: List<*>) =
    onResultsReceived(item, photos, metadata)
