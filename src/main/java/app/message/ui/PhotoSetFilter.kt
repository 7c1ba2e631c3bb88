/*
 * Works on a target PreviousScan by kind: 0 logs its photoset id into an EventSink, 1 tests for
 * the same id, and other kinds match non-extra scans that share its type and monitoring id.
 */
package app.message.ui

import app.domain.user.PreviousScan
import app.tooth.support.EventSink

class PhotoSetFilter(
    @JvmField val target: PreviousScan,
    @JvmField val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any { when (kind) {
        0 -> {
            val sink = value as EventSink
            sink.logEntry("PHOTOSET_ID", target.photosetId)
            return Unit
        }

        1 -> { return (value as PreviousScan).id == target.id }

        else -> { val scan = value as PreviousScan;
            return !scan.isExtra && scan.type == target.type && scan.monitoringId == target.monitoringId
        }
    } }
}
