/*
 * Turns an integer kind into one gallery-screen action, so a single class can be passed wherever a
 * no-argument callback returning T is expected. Kinds 0 to 4 act on the activity's views, its view
 * model or its back dispatcher and return Unit. Kind 5 gathers the launch extras into a list, and
 * any other kind returns the activity's maintenanceId. The caller must choose T to match the kind:
 * T is erased, so an unchecked cast to it is not checked here and a mismatch fails where the
 * caller uses the value.
 */
package app.multiplex

import android.view.View
import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import kotlinx.coroutines.launch
import app.viewmodel.processResult

class GalleryActivityAction<T>(
    val activity: PreviousScanGalleryActivity,
    val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            0 -> {
                activity.binding.currentStep.visibility = View.VISIBLE
                Unit as T
            }
            1 -> {
                // currentPage is the 1-based page number and the view model takes a zero-based
                // index, so page 3 opens photo 2.
                activity.viewModel.openValidatedPhoto(activity.currentPage - 1)
                Unit as T
            }
            2 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit as T
            }
            3 -> {
                activity.viewModel.openRejectedPhoto(activity.currentPage - 1)
                Unit as T
            }
            4 -> {
                val viewModel = activity.viewModel
                // Used as the force-go dialog's positive action. It notifies the listener first
                // and then processes the result in the view model's scope, which is not tied to
                // the dialog.
                viewModel.forceGoListener.onForceGo()
                viewModel.viewModelScope.launch { viewModel.processResult() }
                Unit as T
            }
            5 -> {
                // -1 means the extra is absent, and a missing scan or patient ID throws here.
                // Index keeps -1 when it is absent.
                val scanId = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.SCAN_ID", -1)
                    .takeUnless { it == -1 }
                    ?: throw IllegalArgumentException("Missing the scan id")
                val patientId = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.PATIENT_ID", -1)
                    .takeUnless { it == -1 }
                    ?: throw IllegalArgumentException("Missing the patient id")

                val extracted = activity.intent.getBooleanExtra("com.h43.jalrarix.ui.previous.EXTRACTED", false)
                val index = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.INDEX", -1)

                // The list holds, in order, the Int, Int, Boolean and Int values, so T must be a
                // List type.
                listOf(scanId, patientId, extracted, index) as T
            }
            else -> activity.maintenanceId as T
        }
}
