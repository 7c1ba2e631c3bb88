/*
 * Shows a blocking progress dialog while the presenter republishes the patient's scan settings,
 * and keeps it up for at least two seconds. It returns early when no reload is needed. It
 * dismisses the dialog once both jobs finish, or shows a save error if the wait fails.
 */
package app.flow2

import ui.widgets.DialogBuilder
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class ScanSettingsCoroutine(private val presenter: ScanSettingsPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val patient = presenter.fetchPatient()
        // Skip unless a reload is needed.
        if (!presenter.shouldReload(patient) &&
            (patient != null && presenter.version2Applied == presenter.version2Active) &&
            !presenter.hasChanges(patient)
        ) {
            // A null patient never takes this early return, so it always reloads.
            return
        }
        val activity = presenter.view as ScanSettingsActivity
        // Any earlier dialog is dismissed before the field is overwritten, so it does not stay on
        // screen untracked.
        activity.progressDialog?.dismiss()
        val builder = DialogBuilder(activity)
        builder.messageRes = 2132019964
        builder.progressVisible = true
        builder.cancelable = false
        val dialog = builder.createDialog()
        activity.progressDialog = dialog
        dialog.show()
        // Both jobs run concurrently, so the wait lasts as long as the longer one, never under
        // 2000 ms.
        val jobs = listOf(
            scope.launch { ScanLoadCoroutine(presenter, patient).invoke() },
            scope.launch { DelayCoroutine().invoke() },
        )
        try {
            jobs.joinAll()
            (presenter.view as ScanSettingsActivity).progressDialog?.dismiss()
        } catch (e: CancellationException) {
            (presenter.view as ScanSettingsActivity).showSaveError()
            // Rethrown after the error message so that cancellation still reaches the caller.
            throw e
        } catch (e: Exception) {
            (presenter.view as ScanSettingsActivity).showSaveError()
        }
    }
}
