/*
 * Reconciles appointments, then suspends until the confirmation job completes.
 */
package app.flow2

import kotlinx.coroutines.Job

private suspend inline fun JournalPresenterImpl.flow2_onActivationConflict(confirmation: Job) {
    dataSource.reconcileAppointments()
    confirmation.join()
}
