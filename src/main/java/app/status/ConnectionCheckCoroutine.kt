/*
 * Cancels the given appointment through the view model's sync manager, posts the outcome as an
 * event, and reloads the status after success.
 */
package app.status

import app.appointment.model.Appointment
import app.di.DataState
import app.sync.AccountSyncManager

suspend fun connectionCheck(viewModel: StatusViewModel, item: Appointment) {
    val success = (viewModel.remoteSource as AccountSyncManager).cancelBooking(viewModel.params, item)
    if (!success) {
        viewModel.postEvent(DataState.none)
    } else {
        viewModel.postEvent(DataState.partial)
        viewModel.refresh()
    }
}
