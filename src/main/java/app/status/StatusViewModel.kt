package app.status

import agenda.item.ErrorBaseState
import agenda.item.TrueState
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.appointment.CancelAppointmentState
import app.appointment.model.Appointment
import app.domain.error.ApiErrorType
import app.domain.user.ApiException
import app.domain.user.UploadRequiredException
import app.model.PatientIdentity
import app.storage.ConnectionError
import app.storage.ConnectionLoading
import app.sync.AccountSyncManager
import app.viewmodel2.MonitoringViewModel
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * StatusViewModel calculates whether a sync operation is required
 * 
 */
class StatusViewModel(
    application: Application,
    params: PatientIdentity
) : MonitoringViewModel(application, params), ActionHandler {

    /**
     * Null until the first load; loadStatus and handleError set it, and refresh() reads it to
     * avoid overlapping loads.
     */
    internal val connectionState = MutableStateFlow<Any?>(null)
    internal val itemsState = MutableStateFlow<List<ErrorBaseState>>(emptyList())

    val stateFlow = (remoteSource as AccountSyncManager)
        .patientAppointmentSync(params)
        .asLoadFlow {

            (it as List<*>).map { appointment -> app.appointment.model.AppointmentItem(appointment as Appointment) }
        }
        .combine(itemsState) { appointments, items ->

            // the emergency row (TrueState.ON, the adapter's APPOINTMENT_EMERGENCY) closes the list: it opens the practice
            items + appointments + TrueState.ON
        }

    init {
        refresh()
    }

    fun handleError(e: Throwable, lastAccessDate: Date?) {
        // UploadRequiredException starts an upload; ApiException with SYNC_REQUIRED or
        // RESYNC_REQUIRED starts a sync; other errors start nothing.
        if (e is UploadRequiredException) {
            startUpload()
        } else {
            if (e is ApiException) {
                when (e.info?.type) {
                    ApiErrorType.SYNC_REQUIRED -> startSync()
                    ApiErrorType.RESYNC_REQUIRED -> startSync()
                    else -> {}
                }
            }
        }
        // Set for every error, after any upload or sync has been started.
        connectionState.value = ConnectionError(lastAccessDate, e)
    }

    fun refresh() {
        // Only an in-progress load is skipped; null, idle and error states all start a new load.
        when (connectionState.value) {
            ConnectionLoading -> {
                // already refreshing
            }
            else -> {
                viewModelScope.launch {
                    loadStatus(this@StatusViewModel)
                }
            }
        }
    }

    /**
     * Cancels the appointment its confirmation dialog was opened for (its cancel path, as
     * connectionCheck does) and posts the outcome as a CancelAppointmentState for the screen's
     * loading dialog: Success only when the cancel went through, Failure otherwise. A cancelled
     * appointment's list is loaded again.
     */
    suspend fun cancelNextAppointment(appointment: Appointment) {
        val cancelled = (remoteSource as AccountSyncManager).cancelBooking(params, appointment)
        postEvent(if (cancelled) CancelAppointmentState.Success else CancelAppointmentState.Failure)
        if (cancelled) refresh()
    }
}
