/*
 * Publishes the captured patient, possibly null, through the presenter as a standalone suspend
 * call.
 */
package app.flow2

import app.model.Patient

class ScanLoadCoroutine(
    private val presenter: ScanSettingsPresenter,
    private val patient: Patient?,
) {
    suspend operator fun invoke() {
        presenter.publishState(patient)
    }
}
