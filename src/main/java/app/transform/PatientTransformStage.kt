package app.transform

import app.events.UpfrontProductDisplay
import app.model.GuardianAccount2
import app.model.Patient
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stages of [TransformStage] that take a patient and that the screens build
 * (IndexedTransformFlow index n picks stage n + 1: OnboardingViewModel's 19, PatientInfoViewModel's
 * 21 to 23), moved out of it unchanged.
 */
class PatientTransformStage(
    val downstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stage) {
            20 -> {
                val patient = value as Patient
                val upfrontProduct = patient.monitoring?.upfrontProduct
                var display: UpfrontProductDisplay? = null
                if (upfrontProduct != null) {
                    val isGuardian = patient.backingAccount is GuardianAccount2
                    display = UpfrontProductDisplay(upfrontProduct, isGuardian)
                }
                // Null is emitted when there is no upfront product, so downstream sees it
                // disappear.
                downstream.emit(display)
            }
            22 -> {
                val patient = value as Patient?
                // The opt-in only counts while tele-diagnosis is on.
                downstream.emit(if (patient?.monitoring?.hasAligner() == true) patient.forceGoNextScan else null)
            }
            23 -> {
                val patient = value as Patient?
                val remainingAccess = patient?.monitoring?.status ?: 0
                // A missing patient or monitoring counts as zero access, so only exactly 2 gives
                // true.
                downstream.emit(remainingAccess == 2)
            }
            24 -> {
                val address = (value as Patient?)?.fullName
                if (address != null) downstream.emit(address)
            }
            else -> throw IllegalArgumentException("No stage $stage")
        }
    }
}
