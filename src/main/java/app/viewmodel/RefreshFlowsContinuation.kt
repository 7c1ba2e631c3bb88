/*
 * Runs two cache tasks one after the other, each on its own context. It then pushes the current
 * view-model states to their flows and, when the notification center is active, reloads the
 * events.
 */
package app.viewmodel

import app.account.EventDeleteTask
import app.account.ScanCountCoroutine
import app.sync.AccountSyncManager
import kotlinx.coroutines.withContext
import me.B_2

/**
 * Refreshes the cached data, re-emits the current states and reloads the events when needed.
 */
suspend fun PatientInfoViewModel.refreshFlowsContinuation() {
    // withContext suspends until the scan count task finishes, so the event delete task below
    // starts only after it.
    withContext((cloudService as AccountSyncManager).cloudService.dispatcher) {
        ScanCountCoroutine(
            cloudService = (cloudService as AccountSyncManager).cloudService,
            currentLanguage = currentLanguage,
            userId = userId,
        ).invoke()
    }
    withContext(syncManager.localCache.coroutineContext) {
        EventDeleteTask(
            localCache = syncManager.localCache,
            appLifecycle = currentLanguage,
            localCacheService = userId,
        ).invoke()
    }
    // These emits run only after both tasks have completed, so collectors see states taken after
    // the cache work.
    enabledFlow.emit(isEnabled)
    itemStatesFlow.emit(B_2.p(_itemStates))
    expandedStatesFlow.emit(B_2.p(expandedStates))
    // Emitting null resets the status.
    statusFlow.emit(value = null)
    // The first page is loaded before the events are refreshed.
    if (notificationCenter()) {
        loadInitialPage()
        refreshEvents()
    }
}
