package app.patientinfo

import app.tooth.support.EventSink

/**
 * Writes the patient id that PatientInfoActivity reads (com.h43.jalrarix.ui.patient.PATIENT_ID)
 * into the extras of the intent that opens it. Kind 1 is the only kind the screens build.
 */
class PatientIntentExtras(private val patientId: Int, private val kind: Int) : (EventSink) -> Unit {

    override fun invoke(sink: EventSink) {
        when (kind) {
            1 -> sink.logEntry("com.h43.jalrarix.ui.patient.PATIENT_ID", patientId)
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
