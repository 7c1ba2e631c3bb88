/*
 * Immutable appointment record whose fields, including the minute duration, are all Strings.
 */
package app.db

data class DBAppointmentInformation(
    @JvmField val patientName: String,
    @JvmField val type: String,
    @JvmField val description: String,
    @JvmField val durationInMinute: String
)
