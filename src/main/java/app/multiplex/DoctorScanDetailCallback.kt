/*
 * A zero-argument callback for the doctor scan-detail screen whose case index picks one action.
 * The actions are: reset settings and post a patient-card event, press back, read the launch ids
 * from the intent, or return the presenter parameter.
 */
package app.multiplex

import com.h43.jalrarix.ui.previous.ScanDetailDoctorActivity
import app.events.GoToPatientCard2
import kotlin.jvm.internal.Lambda

class DoctorScanDetailCallback(
    val activity: ScanDetailDoctorActivity,
    val caseIndex: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (caseIndex) {
            0, 1 -> {
                val viewModel = activity.viewModel
                // Settings are cleared before the event is posted.
                viewModel.settingsRepository.reset()
                viewModel.postEvent(GoToPatientCard2(viewModel.eventType))
                return Unit
            }
            2 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            3 -> {
                // -1 marks a missing id: an intent without SCAN_ID, or with SCAN_ID equal to -1,
                // throws.
                val scanId = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.additional.SCAN_ID", -1)
                        .takeIf { it != -1 } ?: throw IllegalArgumentException("Missing the scan id")
                val patientId = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.additional.PATIENT_ID", -1)
                        .takeIf { it != -1 } ?: throw IllegalArgumentException("Missing the patient id")
                // The event id is optional and passes through as -1, e.g. scan 7 and patient 3
                // with no event give Triple(7, 3, -1).
                return Triple(
                    scanId,
                    patientId,
                    activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.additional.EVENT_ID", -1)
                )
            }
            else -> {
                ScanDetailDoctorActivity.INITIAL_VALUE

                // Reached for any case index other than 0 to 3.
                return activity.getPresenterParam()
            }
        }
    }
}
