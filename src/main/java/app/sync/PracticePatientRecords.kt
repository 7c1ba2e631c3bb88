package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.PracticePatientLoader
import app.model.Patient
import com.github.salomonbrys.kodein.instance

/**
 * The stored row of patient [userId] under the practice account [accountId]. The accounts' start
 * sync (SyncCoordinator.markSynced, at each patient screen's start) clears the account's patient
 * rows; a patient screen that finds its row gone has it fetched from the server and stored again
 * under the same key, as selfRecord does for a patient account's own row.
 */
internal suspend fun AccountSyncManager.practiceRecord(userId: Int, accountId: Int): Patient? {
    localStore.findPatient(userId, accountId)?.let { return it }
    val account = accountStore.findAccount(accountId) ?: return null
    val api: ConnectedApiRepository = instance()
    val fetched = api.executeRequest(account.kind) { auth -> PracticePatientLoader(api, userId, account)(auth) as Any }
        .valueOrNull() as Patient? ?: return null
    return localStore.savePatient(fetched, false)
}
