package app.repository

import app.model.Patient3
import app.storage.CancelResult
import app.storage.StorageConfig
import app.sync.AccountSyncManager

/** The patients' repository behind [StorageConfig]: the account sync manager. */
typealias PatientRepositoryImpl = AccountSyncManager

/** The newest page of the patient [userId]'s scans, fetched again and stored (its next cursor is not kept). */
suspend fun StorageConfig.refreshScans(account: Patient3, userId: Int): CancelResult =
    (this as AccountSyncManager).fetchPreviousScans(userId, null, account).first

/** The patient [userId]'s record with its active monitoring, fetched again and stored. */
suspend fun StorageConfig.refreshMonitoring(account: Patient3, userId: Int): CancelResult =
    (this as AccountSyncManager).fetchPatient(account, userId)

/** Runs a request with the session of a signed-in account. */
val AccountSyncManager.requestRunner: AccountRequestRunner
    get() = AccountRequestRunner(this)

class AccountRequestRunner(private val manager: AccountSyncManager) {
    /** Runs [block] with the account [accountId]; an account no longer signed in counts as a logout. */
    suspend fun execute(accountId: Int, block: suspend (Patient3) -> CancelResult): CancelResult {
        val account = manager.accountStore.findAccount(accountId) ?: return CancelResult.Logout
        return block(account)
    }
}

/**
 * The patient [userId]'s details and profile (names, contact, avatar), fetched again with the
 * account's session and stored. [continuation] is the unused slot of the compiled lambda form.
 */
class RefreshPatientBlock(
    private val repository: AccountSyncManager,
    private val userId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Patient3) -> CancelResult {
    override suspend fun invoke(account: Patient3): CancelResult = repository.restorePatient(account, userId)
}
