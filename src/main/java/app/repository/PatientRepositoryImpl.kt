package app.repository

import app.model.Patient3
import app.storage.CancelResult
import app.sync.AccountSyncManager

/** The patients' repository behind app.storage.StorageConfig: the account sync manager. */
typealias PatientRepositoryImpl = AccountSyncManager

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
