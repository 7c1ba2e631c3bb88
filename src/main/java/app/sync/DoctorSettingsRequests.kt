package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.SettingsRepository
import app.auth2.loadDoctorSettings
import app.domain.user.UploadResponse
import app.model.Patient3

/**
 * Reads the doctor's notification settings from the backend with [account]'s session
 * (SyncEventsContinuation), through the connected API the settings repository sends its requests
 * by, as AccountProfileViewModel.loadDoctorAppSettings reads them; a failed call answers Failure.
 */
internal suspend fun SettingsRepository.getDoctorSettings(account: Patient3): UploadResponse {
    val api = settingsSource as ConnectedApiRepository
    return api.executeRequest(account.kind) { loadDoctorSettings(it, api, account) }
}
