package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.PracticePatientLoader
import app.model.DSOEmployeeAccount2 as DSOEmployeeAccount
import app.model.Doctor
import app.model.Patient
import app.model.PracticeEmployeeRecord
import com.github.salomonbrys.kodein.instance

/**
 * A practice account's patient [userId] whose stored row under [accountId] is gone: the accounts'
 * start sync (SyncCoordinator.markSynced, at each patient screen's start) clears a practice
 * account's patient rows, so the patient is fetched from the server and stored again under the
 * same key. Only practice-side accounts (those SyncCoordinator always syncs) have such rows; for
 * any other account, or when the fetch fails, there is no record.
 */
internal suspend fun AccountSyncManager.practiceRecord(userId: Int, accountId: Int): Patient? {
    val account = accountStore.findAccount(accountId) ?: return null
    if (account !is Doctor && account !is PracticeEmployeeRecord && account !is DSOEmployeeAccount) return null
    val api: ConnectedApiRepository = instance()
    val fetched = api.executeRequest(account.kind) { auth -> PracticePatientLoader(api, userId, account)(auth) as Any }
        .valueOrNull() as Patient? ?: return null
    return localStore.savePatient(fetched, false)
}
