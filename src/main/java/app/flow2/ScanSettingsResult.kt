package app.flow2

import app.result.SettingsResult

/**
 * Applies [result] to the scan settings: the presenter's edited choices (already set by the
 * caller) are saved for the patient, as the save button does.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun handleResult(presenter: ScanSettingsPresenter, result: SettingsResult) {
    presenter.saveSettings(presenter.fetchPatient())
}
