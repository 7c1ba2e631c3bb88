/*
 * Saves doctor app settings by running SaveSettingsAction on the binding repository's coroutine
 * context; emit suspends until that action finishes.
 */
package app.sync

import app.settings3.DoctorAppSettings
import app.account.SaveSettingsAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ScanEventCollector(private val binding: SettingsStoreBinding) {

    suspend fun emit(settings: DoctorAppSettings) {
        val repository = binding.repository
        withContext(repository.context) {
            (SaveSettingsAction(repository, settings, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
