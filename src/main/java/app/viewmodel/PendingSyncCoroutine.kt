/*
 * Syncs one account through the dashboard repository, but only while the dashboard view model is
 * active.
 */
package app.viewmodel

import app.storage.CancelResult as SyncStatus
import app.model.Patient3 as Account

class PendingSyncCoroutine(
    private val viewModel: DashboardViewModel,
    private val account: Account,
) {
    suspend fun run(): SyncStatus {
        // An inactive view model reports Success without calling the repository.
        if (!viewModel.isActive) return SyncStatus.Success
        return viewModel.repository.syncAccount(account)
    }
}
