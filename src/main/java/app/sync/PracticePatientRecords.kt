package app.sync

import app.auth2.ConnectedApiRepository
import app.auth2.PracticePatientLoader
import app.model.DSOEmployeeAccount2 as DSOEmployeeAccount
import app.model.Doctor
import app.model.GuardianAccount2 as GuardianAccount
import app.model.Patient
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CancellationException

/**
 * A practice account's patient [userId] whose stored row under [accountId] is gone: the accounts'
 * start sync (SyncCoordinator.markSynced, at each patient screen's start) clears a practice
 * account's patient rows, so the patient is fetched from the server and stored again under the
 * same key. A guardian's patients are cleared the same way and stored again as its patient list
 * stores them ([guardianRecord]). A patient account's own row, which a failed balance load clears
 * (syncReminder), is read back as the home start's sync reads it ([selfRecord]). For any other
 * account, or when the fetch fails, there is no record.
 */
internal suspend fun AccountSyncManager.practiceRecord(userId: Int, accountId: Int): Patient? {
    val account = accountStore.findAccount(accountId) ?: return null
    if (account is GuardianAccount) return guardianRecord(userId, accountId)
    if (account is PatientAccount && userId == accountId) return selfRecord(accountId)
    if (account !is Doctor && account !is PracticeEmployeeRecord && account !is DSOEmployeeAccount) return null
    val api: ConnectedApiRepository = instance()
    val fetched = api.executeRequest(account.kind) { auth -> PracticePatientLoader(api, userId, account)(auth) as Any }
        .valueOrNull() as Patient? ?: return null
    return localStore.savePatient(fetched, false)
}

/** A guardian's patients fetched and stored again (AccountManager.syncGuardianPatients), then [userId]'s row. */
private suspend fun AccountSyncManager.guardianRecord(userId: Int, accountId: Int): Patient? {
    try {
        accountStore.syncGuardianPatients(accountId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return null
    }
    return localStore.findPatient(userId, accountId)
}
