/*
 * Runs one status load: it marks the connection as loading, reads the stored record, asks the sync
 * manager for pending work, and turns each SyncStatus into the rows shown above the appointments.
 * UP_TO_DATE and NO_SYNC_REQUIRED stamp the last sync time, clear the rows and set the connection
 * back to idle. The other three statuses leave the connection state to handleError, which runs
 * only when a throwable came back.
 */
package app.status

import agenda.item.AppointmentState
import agenda.item.NextState
import app.storage.ConnectionIdle
import app.storage.ConnectionLoading
import app.storage.SyncStatus
import app.sync.AccountSyncManager
import app.sync.AccountFieldAccessor as RecordUpdates

suspend fun loadStatus(viewModel: StatusViewModel) {
    // This is set first so that refresh ignores further calls while this load runs.
    viewModel.connectionState.value = ConnectionLoading
    // The record is read before syncing so its lastAppointmentUpdateDate can go into an error
    // state; that date is null when there is no record.
    val record = viewModel.fetchRecord()
    val result = (viewModel.remoteSource as AccountSyncManager).syncPending(viewModel.params)
    when (result.status) {
        SyncStatus.UP_TO_DATE -> {
            (viewModel.remoteSource as AccountSyncManager).updateRecord(viewModel.params, RecordUpdates.SET_LAST_SYNC_NOW)
            viewModel.itemsState.value = emptyList()
            viewModel.connectionState.value = ConnectionIdle
        }
        SyncStatus.SYNC_REQUIRED -> {
            if (result.throwable != null) viewModel.handleError(result.throwable!!, record?.lastAppointmentUpdateDate)
            val items = listOf(NextState(true), AppointmentState(true))
            viewModel.itemsState.value = items
        }
        SyncStatus.UPLOAD_REQUIRED -> {
            if (result.throwable != null) viewModel.handleError(result.throwable!!, record?.lastAppointmentUpdateDate)
            // When an appointment is already booked, the next-state row is dropped and no rows are
            // left.
            val items = if (!result.hasBookedAppt) listOf(NextState(true)) else emptyList()
            viewModel.itemsState.value = items
        }
        SyncStatus.SYNC_FAILED -> {
            if (result.throwable != null) viewModel.handleError(result.throwable!!, record?.lastAppointmentUpdateDate)
            viewModel.itemsState.value = emptyList()
        }
        SyncStatus.NO_SYNC_REQUIRED -> {
            (viewModel.remoteSource as AccountSyncManager).updateRecord(viewModel.params, RecordUpdates.SET_LAST_SYNC_NOW)
            viewModel.itemsState.value = emptyList()
            viewModel.connectionState.value = ConnectionIdle
        }
    }
}
