/*
 * Runs one action for ScanCompareActivity, chosen by kind. Kind 0 builds a GalleryAdapter and 1
 * triggers back handling. Kinds 2 and 3 launch tasks on the view model's scope, 4 reads the intent
 * extras, and any other kind returns the activity's maintenanceId.
 */
package app.multiplex

import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.ui.previous.ScanCompareActivity
import app.viewmodel.DateEmitTask
import app.viewmodel.ScanDateLoader
import app.dispatch8.ActionDispatcher
import kotlinx.coroutines.launch

class ScanCompareAction(
    private val activity: ScanCompareActivity,
    private val kind: Int
    ) : () -> Any {
     override fun invoke(): Any {
        val unit = Unit
        var patientId: Int? = null
        val activity = activity
        when (kind) {
            0 -> return GalleryAdapter(ActionDispatcher(26, activity))
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return unit
            }
            2 -> {
                val viewModel = activity.viewModel
                // Launched in viewModelScope, so the task is cancelled when the view model is
                // cleared; this call returns Unit at once.
                viewModel.viewModelScope.launch(block = DateEmitTask(viewModel, null))
                return unit
            }
            3 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(
                    block = ScanDateLoader(viewModel, null)
                )
                return unit
            }
            4 -> {
                val activity = activity
                // -1 marks an absent id: with no SCAN_ID extra, getIntExtra gives -1, scanId
                // becomes null, and the call throws. PATIENT_ID follows the same rule below.
                var scanId: Int? = activity.intent.getIntExtra("SCAN_ID", -1)
                if (scanId == -1) {
                    scanId = null
                }
                if (scanId == null) {
                    throw IllegalArgumentException("Missing the scan id")
                }
                val patientExtra =
                    activity.intent.getIntExtra(
                        "PATIENT_ID",
                        -1
                    )
                if (patientExtra != -1) {
                    patientId = patientExtra
                }
                if (patientId == null) {
                    throw IllegalArgumentException("Missing the patient id")
                }
                val stringExtra =
                    activity.intent.getStringExtra(
                        "ANGLE_KEY"
                    )
                // Unlike the ids, a missing ANGLE_KEY does not throw; the Triple gets an empty
                // string instead.
                val angleKey = stringExtra ?: ""
                return Triple(scanId, patientId, angleKey)
            }
            else -> {
                ScanCompareActivity.START_INDEX
                return activity.maintenanceId
            }
        }
    }
}
