/*
 * Runs sync steps for the current patient while the loading flag is set. For an enabled doctor, an
 * events sync runs whose two callbacks set errorState to false or true. Any patient gets a
 * settings update, and a doctor also gets an account type sync.
 */
package app.viewmodel

import app.model.Doctor
import app.sync.AccountTypeSync
import app.sync.SyncEventsContinuation

suspend fun AccountProfileViewModel.runSync() {
    try {
        isLoadingState.value = true
        val patient3 = loadCurrentPatient()
        if (isEnabled && patient3 is Doctor) {
            handleAction(
                accountRepository.store.withAccount(
                    accountId, SyncEventsContinuation(accountRepository, null)
                ), { errorState.value = false }, { errorState.value = true })
        }
        if (patient3 != null) {
            handleAction(appSettingsRepository.applyAccountUpdate(patient3))
        }
        if (patient3 is Doctor) {
            handleAction(accountManager.withAccount(accountId, { AccountTypeSync(accountManager)(it) }))
        }
    } finally {
        // The flag is cleared even if a step throws.
        isLoadingState.value = false
    }
}
