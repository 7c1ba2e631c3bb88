/*
 * Syncs the profile's current account, if there is one, then starts the patient session. A failed
 * start is swallowed.
 */
package app.viewmodel

import data.SessionStarterImpl
import kotlinx.coroutines.CancellationException

class SessionStartCoroutine(
    private val owner: PatientProfileViewModel,
) {
    suspend fun run() {
        owner.currentAccount()?.let { account ->
            owner.userRepository.sync(account)
        }
        try {
            (owner.sessionStarter as SessionStarterImpl).start(owner.patient)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops when its scope is cancelled;
            // only other errors are swallowed.
            throw e
        } catch (error: Throwable) {
            // a failed session start is ignored
        }
    }
}
