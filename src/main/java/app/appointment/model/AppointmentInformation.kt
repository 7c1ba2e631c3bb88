/*
 * Holds an appointment's patient, type, description and optional duration; toString lists the
 * duration last.
 */
package app.appointment.model

data class AppointmentInformation(
    val durationInMinute: Int?,
    val patientName: String,
    val type: String,
    val description: String,
) {
    override fun toString(): String =
        "AppointmentInformation(patientName=$patientName, type=$type, description=$description, " +
            "durationInMinute=$durationInMinute)"
}
