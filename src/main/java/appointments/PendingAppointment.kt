package appointments

import app.appointment.model.Appointment

/**
 * A requested appointment the practice has not confirmed yet: the pending request AccountSyncManager
 * fetches when the patient has no next appointment, as the appointments list hands it to its
 * listener (selected or dismissed).
 */
data class PendingAppointment(@JvmField val appointment: Appointment)
