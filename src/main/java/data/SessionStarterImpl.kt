package data

import app.model.Patient3
import app.model.PatientIdentity
import app.storage.SyncStorage
import app.sync.AccountSyncManager

/**
 * The settings screen's start of the support chat session (SessionStartCoroutine): [account] is
 * signed in to the chat ([SyncStorage], the support chat's user sync) with the record of the
 * patient it is started for. A failed sign-in is thrown, as its Result's error.
 */
class SessionStarterImpl(
    private val userSync: SyncStorage,
    private val records: AccountSyncManager,
    private val account: suspend () -> Patient3?,
) {
    suspend fun start(patient: PatientIdentity) {
        val signedIn = account() ?: return
        userSync.syncIntercomUser(signedIn, records.fetchRecord(patient)).getOrThrow()
    }
}
