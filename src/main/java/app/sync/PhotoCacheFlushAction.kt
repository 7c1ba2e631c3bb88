package app.sync

import app.settings3.DoctorAppSettings

class PhotoCacheFlushAction(
    val store: SettingsStoreBinding
) {

    /**
     * Persists the settings an upload returns; ImageLoadAction passes it to onSuccess.
     */
    suspend operator fun invoke(value : DoctorAppSettings){
        store.repository.saveSettings(value)
    }
}
