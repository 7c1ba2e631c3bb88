/*
 * Immutable record of a doctor's identity, email and messaging flag.
 */
package app.doctor2

data class DoctorInfo(
    val id: Int,
    val firstname: String,
    val lastname: String,
    val fullname: String,
    val profileId: String,
    val email: String,
    val enableDirectMessaging: Boolean,
)
