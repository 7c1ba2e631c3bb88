package app.appointment.model

/**
 * Both fields may be null, so callers must handle either missing.
 */
data class AppointmentOffice(
    val address: String?,
    val phoneNumber: String?,
    /**
     * The office's name and its dentist's full name as the appointment row (AppointmentCellHolder)
     * shows them; the appointments the API sends carry neither, so they stay null there and the
     * row shows its fallback.
     */
    @JvmField val name: String? = null,
    @JvmField val dentistFullName: String? = null,
)
