package business

import app.storage.SyncStatus

/**
 * Outcome of an appointment sync (AccountSyncManager.syncPending): code is the position of its
 * status, from 1 (synced) to 5 (forbidden, no sync required); throwable is the failure behind it,
 * hasBookedAppt whether a listed appointment is upcoming.
 */
data class SyncResult(val code: Int, val throwable: Throwable?, val hasBookedAppt: Boolean) {
    val status: SyncStatus get() = SyncStatus.values()[code - 1]
}
