/*
 * Suspending action for a setting toggle. When fetchPatientOrDefault returns a RequestHolder, it
 * posts a confirmation dialog carrying the requested value; otherwise it applies the setting
 * directly.
 */
package app.viewmodel

import app.events.ShowResetScanConfirmationDialog
import app.storage.RequestHolder
import kotlinx.coroutines.CoroutineScope

class ToggleSuspend(
    private val viewModel: PatientProfileViewModel, private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val patient = viewModel.fetchPatientOrDefault()
        if (patient is RequestHolder) viewModel.postEvent(
            ShowResetScanConfirmationDialog(enabled)
        ) else viewModel.updateSetting(enabled)
    }
}
