package app.viewmodel

import app.events.CancelState
import app.events.ConfirmState
import app.model.GuardianAccount2
import java.util.concurrent.CancellationException

internal suspend fun SyncItems(owner: ConfigValueType) {
    // Without a patient this returns before ConfirmState, so no CancelState is posted either.
    val patient = owner.loadPatient() ?: return
    try {
        owner.postEvent(ConfirmState.INSTANCE)
        val schedulableItems = owner.accountManager.clearAccount(owner.patientId)
        for (d in schedulableItems) {
            owner.syncManager.syncReminder(d)
        }
        if (patient is GuardianAccount2) {
            owner.accountManager.syncGuardianPatients(owner.patientId)
        } else {
            owner.syncManager.cancelAppointment(owner.identity)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed along with other sync failures.
        throw e
    } catch (e: Exception) {
        // Sync failures are ignored; the state is reset in finally.
    } finally {
        owner.postEvent(CancelState.INSTANCE)
    }
}
