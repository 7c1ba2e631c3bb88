package app.viewmodel

import app.database.migrations.AdvancedModeMigration
import app.sync.AccountSyncManager

// Java callers reach this function through the file class SyncRefresherKt.
/**
 * Updates the patient's record on [AccountSyncManager], then starts or stops the
 * loading indicator depending on [loading].
 */
internal suspend fun PatientProfileViewModel.syncRefresher(loading: Boolean) {
    (this.remoteSource as AccountSyncManager).updateRecord(
        this.params,
        AdvancedModeMigration(loading, 3),
    )
    // The record update completes before the indicator changes; if it throws, the indicator is
    // left untouched.
    if (loading) this.loadingIndicator.startLoading() else loadingIndicator.stopLoading()
}
