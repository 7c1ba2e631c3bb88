/*
 * Writes a scan's id, patient id, extracted flag and index into an EventSink under fixed qualified
 * keys. extracted defaults to true, so @JvmOverloads also gives Java a three-argument constructor.
 */
package app.multiplex

import app.tooth.support.EventSink

public class ScanExtrasBuilder @JvmOverloads constructor(
    val scanId: Int,
    val patientId: Int,
    val index: Int,
    val extracted: Boolean = true,
) : (EventSink) -> Unit {

    operator override fun invoke(p: EventSink) {
        p.logEntry("com.h43.jalrarix.ui.previous.SCAN_ID", scanId)
        p.logEntry("com.h43.jalrarix.ui.previous.PATIENT_ID", patientId)
        p.logEntry("com.h43.jalrarix.ui.previous.EXTRACTED", extracted)
        p.logEntry("com.h43.jalrarix.ui.previous.INDEX", index)
    }
}
