package app.db

/**
 * The doctor_* columns of a patient row; every column is nullable, the messaging flag is not.
 */
data class DoctorInfo(
    val userId: Int?,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val dsoId: Int?,
    val hasAllowedDirectMessaging: Boolean,
)
