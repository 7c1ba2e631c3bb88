package app.capture2

import app.callback.ResultCallback
import app.dental.ReviewItem
import java.io.File

/** A finished step handed to the scan screen: its item, the captured items and metadata files. */
fun ResultCallback.completeStep(item: ReviewItem, data: List<*>, files: List<File>) =
    onResultsReceived(item, data, files)

/** Whether the scan shows the cheek retractor (the retractor detector is enabled for it). */
val app.dental.ScanConfiguration.cheekRetractorVisible: Boolean
    get() = isCheekRetractorDetectorEnabled
