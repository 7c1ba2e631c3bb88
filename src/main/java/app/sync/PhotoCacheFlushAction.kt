package app.sync

import app.account.SaveSettingsAction
import app.settings3.DoctorAppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PhotoCacheFlushAction(
    val store: SettingsStoreBinding
) {

    /**
     * Persists the settings an upload returns; ImageLoadAction passes it to onSuccess.
     */
    suspend operator fun invoke(value : DoctorAppSettings){
        // The settings row is written by SaveSettingsAction on the repository's dispatcher.
        withContext(store.repository.context, SaveSettingsAction(store.repository, value, null) as suspend CoroutineScope.() -> Unit)
    }
}
