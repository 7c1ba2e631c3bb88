/*
 * Writes the scan, event and patient ids into an EventSink under the same keys that
 * DoctorScanDetailCallback reads back, so both must keep these strings identical.
 */
package app.multiplex

import app.tooth.support.EventSink
import kotlin.jvm.internal.Lambda

class ScanExtrasWriter(
    val scanId: Int,
    val eventId: Int,
    val patientId: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        // An argument that is not an EventSink throws ClassCastException.
        val sink = o as EventSink
        sink.logEntry("com.h43.jalrarix.ui.previous.additional.SCAN_ID", scanId)
        sink.logEntry("com.h43.jalrarix.ui.previous.additional.EVENT_ID", eventId)
        sink.logEntry("com.h43.jalrarix.ui.previous.additional.PATIENT_ID", patientId)
        return Unit
    }
}
