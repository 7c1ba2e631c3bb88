/*
 * Refreshes the patient's record through the repository, which must be an AccountSyncManager.
 */
package app.flow2

import app.sync.AccountSyncManager
import java.util.concurrent.CancellationException

internal suspend fun errorSafe(presenter: JournalPresenter){
        try {
            (presenter.journalRepository as AccountSyncManager).refreshRecord(presenter.patientIdentity)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels; any other Exception is
            // dropped.
            throw e
        } catch (e: Exception) {
            // the failure is swallowed
        }
    }
