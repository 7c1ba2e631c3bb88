/*
 * Writes a patient's identity and a from-practice flag into the target that type selects: an
 * EventSink when type is 0, otherwise a Bundle, with any other argument type throwing
 * ClassCastException.
 */
package app.scan.ui

import android.os.Bundle
import app.model.PatientIdentity
import app.tooth.support.EventSink
import app.args.BundleArgs

class PatientBundleInitializer(
    private val patient: PatientIdentity,
    private val fromPractice: Boolean,
    private val type: Int // 0 for EventSink, otherwise Bundle
) : Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        if (this.type == 0) {
            val sink = target as EventSink
            // These keys match the intent extras that ScanUploadActivityAccessor reads for ids 2
            // and 0.
            sink.logEntry("com.h43.jalrarix.ui.patient.PATIENT_ID", this.patient.userId)
            sink.logEntry("isFromPracticeApp", this.fromPractice)
        } else {
            val bundle = target as Bundle
            BundleArgs.put(bundle, this.patient)
            bundle.putBoolean("BillingFragment_fragmentSingleMode", this.fromPractice)
        }
    }
}
