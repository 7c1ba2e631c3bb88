/*
 * Syncs an account between a confirm and a cancel state event. It clears the account's items,
 * syncs a reminder for each returned item, then syncs guardian patients or cancels the
 * appointment, depending on the account type.
 */
package app.viewmodel

import app.events.CancelState
import app.events.ConfirmState
import app.model.GuardianAccount2
import java.util.concurrent.CancellationException

internal suspend fun SyncItems(owner: ItemListViewModel) {
    // When fetchRecords returns null, the function exits before any state event is posted.
    val patient = owner.fetchRecords() ?: return
    try {
        owner.postEvent(ConfirmState.INSTANCE)
        val schedulableItems = owner.dataSource.clearAccount(owner.accountId)
        for (d in schedulableItems) {
            owner.remoteSource.syncReminder(d)
        }
        if (patient is GuardianAccount2) {
            owner.dataSource.syncGuardianPatients(owner.accountId)
        } else {
            owner.remoteSource.cancelAppointment(owner.params)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Sync failures are ignored; the state is reset in finally.
    } finally {
        owner.postEvent(CancelState.INSTANCE)
    }
}
