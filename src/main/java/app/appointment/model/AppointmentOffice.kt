package app.appointment.model

/**
 * Both fields may be null, so callers must handle either missing.
 */
data class AppointmentOffice(
    val address: String?,
    val phoneNumber: String?,
)
