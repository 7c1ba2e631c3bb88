package app.viewmodel

import core.SyncStatus
import domain.Account

class PendingSyncCoroutine(
    private val viewModel: DashboardViewModel,
    private val account: Account,
) {
    suspend fun run(): SyncStatus {
        // An inactive view model reports Success without asking the repository.
        if (!viewModel.isActive) return SyncStatus.Success
        return viewModel.repository.shouldSync(account)
    }
}
