/*
 * Passes the failure message to the patient's capture planning listener, then shows it on screen.
 */
package app.flow2

import com.h43.jalrarix.ui.prescan.PrescanActivity

suspend fun PrescanActivity.applyPrescanCoroutine(viewModel: PrescanPresenterImpl, message: String) {
    viewModel.resultRepository.getCapturePlanningListener(viewModel.patientIdentity).onFailed(message)
    showStatus(message, false)
}
