package patients

import app.tooth.support.EventSink

/**
 * Intent extras of the guardian patient list: the patient to open first, under the key
 * GuardianPatientListActivity reads. [kind] is the extras kind the caller passes.
 */
class PatientSelection(private val patientId: Int, private val kind: Int) : (EventSink) -> Unit {
    override fun invoke(sink: EventSink) {
        sink.logEntry("com.h43.jalrarix.ui.patientlist.EXTRA_GO_TO_PATIENT_ID", patientId)
    }
}
