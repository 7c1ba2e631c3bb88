package app.sync

import app.model.Patient3
import app.result.toResult

internal class SyncEventsContinuation(
    private val owner: SettingsStoreBinding,
) : suspend (Patient3) -> Result<*> {
    /** The form AccountProfileViewModel.runSync builds it in (the completion it passes is not used). */
    constructor(owner: SettingsStoreBinding, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    /**
     * Fetches doctor settings through the owner's source and hands the response to
     * DoctorSettingsHandler.
     */
    override suspend operator fun invoke(connection: Patient3): Result<*> {
        val response = with(owner) {
            settingsSource.getDoctorSettings(connection)
        }
        return response.toResult(PhotoCacheFlushAction(owner)::invoke)
    }
}
