package app.multiplex

import app.tooth.support.EventSink
import kotlin.jvm.internal.Lambda

/**
 * Case 0 writes the two values into an EventSink. The library kinds stand in
 * LibraryPhotoExtrasCallback, so any other case throws.
 */
class PhotoExtrasCallback(
    val firstValue: String,
    val secondValue: String,
    val caseIndex: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (caseIndex) {
            0 -> {
                val sink = o as EventSink
                // These key strings must stay the same as the ones readers look up;
                // ScanDetailCallback reads PHOTOSET_ID and throws when it is absent.
                sink.logEntry("PHOTOSET_ID", firstValue)
                sink.logEntry("PHOTO_NAME", secondValue)
                return Unit
            }
            else -> throw IllegalArgumentException("PhotoExtrasCallback kind $caseIndex")
        }
    }
}
