package scanevents

import com.h43.jalrarix.data.scanevent.EventMetadata

/**
 * The scan that an event's metadata is about: the scan id of the kinds that name one, else null.
 */
object EventScanIds {
    fun eventScanIdOf(metadata: Any): Int? = when (metadata) {
        is EventMetadata.Aligner -> metadata.scanId
        is EventMetadata.AlignerReached -> metadata.scanId
        is EventMetadata.ScanComment -> metadata.scanId
        else -> null
    }
}
