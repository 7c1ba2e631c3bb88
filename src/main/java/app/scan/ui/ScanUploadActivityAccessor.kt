/*
 * Reads a value from a ScanUploadActivity or triggers an action on it, picked by id. Ids 0 and 2
 * read intent extras, 1 presses back, 3 dispatches a dismiss, 4 launches a delayed load, 5 reads
 * the title as an int, and any other id returns maintenanceId.
 */
package app.scan.ui

import androidx.lifecycle.viewModelScope
import app.events.DismissAction
import app.viewmodel.DelayedLoad
import com.h43.jalrarix.ui.scan.ScanUploadActivity
import app.viewmodel.ScanUploadViewModel
import kotlinx.coroutines.launch

class ScanUploadActivityAccessor(private val activity: ScanUploadActivity, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.id) {
            0 -> activity.intent.getBooleanExtra("isFromPracticeApp", false)
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            // Gives -1 when the intent has no patient id extra.
            2 -> activity.intent.getIntExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", -1)
            3 -> {
                activity.viewModel.dispatch(DismissAction.INSTANCE)
                Unit
            }
            4 -> {
                val model = activity.viewModel as ScanUploadViewModel
                // The job is launched in viewModelScope, so it is cancelled when the view model is
                // cleared.
                model.viewModelScope.launch { DelayedLoad(model) }
                Unit
            }
            5 -> (activity.titleDelegate.value as Number).toInt()
            else -> activity.maintenanceId
        }
    }
}
