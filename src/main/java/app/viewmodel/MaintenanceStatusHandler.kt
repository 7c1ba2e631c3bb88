/*
 * Loads the patient and syncs the account with syncAccountStrict. Success closes the dialog,
 * Logout logs out without posting an event, and every other result opens the dialog.
 */
package app.viewmodel

import app.events.CloseDialog
import app.events.OpenDialog
import app.storage.CancelResult
import com.h43.jalrarix.pres.viewmodel.impl.MaintenanceViewModel

class MaintenanceStatusHandler(
    private val viewModel: MaintenanceViewModel,
) {
    suspend fun run() {
        // No sync is attempted when loadPatient returns null.
        val patient = viewModel.loadPatient() ?: return
        val result = viewModel.injectedService.syncAccountStrict(patient)
        when (result) {
            CancelResult.Success -> viewModel.postEvent(CloseDialog.INSTANCE)
            CancelResult.Logout -> viewModel.logout()
            else -> viewModel.postEvent(OpenDialog.INSTANCE)
        }
    }
}
