/*
 * Runs a scan sync when the status store reports reminder behaviour. It syncs every loaded patient
 * in order and logs failures. Unless a patient is blocked, it then starts loading on the main
 * thread for the current store, if there is one.
 */
package app.storage

import app.sync.AccountSyncManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanSyncJob(private val updater: AppUpdateModule) {

    suspend fun run() {
        val status = updater.statusStore.refresh()
        // Any other status ends the job before any patient is synced.
        if (status !is ReminderNotificationFactory) {
            return
        }

        try {
            val patients = updater.scanner.loadPatients()
            for (patient in patients) {
                val result = updater.updater.sync(patient.identity)
                // Stop syncing the remaining patients once one is blocked.
                if (result is Blocked) {
                    updater.settings.log(result)
                    // Returning here also skips starting the loader below.
                    return
                }
            }
        } catch (e: CancellationException) {
            // We don't want to intercept coroutine cancellation exceptions.
            throw e
        } catch (e: Exception) {
            updater.settings.log(e)
        }

        // This point is also reached after a logged failure, so loading still starts.
        val loader = updater.currentStore
        if (loader != null) {
            withContext(Dispatchers.Main) {
                AccountSyncManager.startLoading(loader)
            }
        }
    }
}
