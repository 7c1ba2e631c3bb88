package app.sync

import app.model.Patient3
import app.result.toResult

internal class SyncEventsContinuation(
    private val owner: SettingsStoreBinding,
) {
    /**
     * Fetches doctor settings through the owner's source and hands the response to
     * DoctorSettingsHandler.
     */
    suspend operator fun invoke(connection: Patient3): Result<*> {
        val response = with(owner) {
            settingsSource.getDoctorSettings(connection)
        }
        return response.toResult(DoctorSettingsHandler(owner))
    }
}
