package app.db

/**
 * durationInMinute is a String, so parse it before doing any arithmetic.
 */
data class DBAppointmentInformation(
    val patientName: String,
    val type: String,
    val description: String,
    val durationInMinute: String
)
