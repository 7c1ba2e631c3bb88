package app.home

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventTracker
import app.appointment.model.Appointment
import ui.widgets.DialogBuilder
import ui.widgets.loading
import app.scan2.build
import kotlinx.coroutines.launch

/**
 * The "yes" button of the appointments screen's cancel confirmation (kind 0, moved unchanged out of
 * the merged DialogClickListener): the click is tracked, the confirmation gives way to a loading
 * dialog and the next appointment is cancelled in the view model's scope.
 */
class CancelAppointmentListener(
    private val target: Any?,
    private val uiActionEvent: Int,
    private val extra: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, pos: Int) {
        when (this.uiActionEvent) {
            0 -> {
                val appointmentManagerFragment = target as BeforeAfterInfo
                AnalyticsEventTracker.notifyClick("Appointment",
                    "CancelNextAppointmentYesClicked",
                    "ButtonClicked",
                    appointmentManagerFragment.analytics.listeners)
                // The confirmation dialog is replaced by a non-cancelable loading dialog kept in
                // dialogHandle, so the cancel result can later update that same dialog.
                appointmentManagerFragment.dialogHandle?.dismiss()

                val builder = DialogBuilder(appointmentManagerFragment.requireContext())
                builder.loading = true
                builder.titleRes = 2132017308
                builder.cancelable = false
                val dialog = builder.build()
                appointmentManagerFragment.dialogHandle = dialog
                dialog.show()

                val viewModel = appointmentManagerFragment.viewModel()
                val appointment = extra as Appointment
                // Launched in viewModelScope, so the cancellation continues if the fragment goes
                // away.
                viewModel.viewModelScope.launch {
                    viewModel.cancelNextAppointment(appointment)
                }
            }
            else -> throw IllegalArgumentException("No kind $uiActionEvent")
        }
    }
}
