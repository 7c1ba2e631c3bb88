package app.patientinfo

import app.tooth.support.EventSink

/**
 * Writes the patient id into the extras of the intent that opens a screen: kind 1 the id that
 * PatientInfoActivity reads (com.h43.jalrarix.ui.patient.PATIENT_ID), kind 11 the billing's
 * patient id that PaymentActivity reads (com.h43.jalrarix.ui.billing.PATIENT_ID).
 */
class PatientIntentExtras(private val patientId: Int, private val kind: Int) : (EventSink) -> Unit {

    override fun invoke(sink: EventSink) {
        when (kind) {
            1 -> sink.logEntry("com.h43.jalrarix.ui.patient.PATIENT_ID", patientId)
            11 -> sink.logEntry("com.h43.jalrarix.ui.billing.PATIENT_ID", patientId)
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
