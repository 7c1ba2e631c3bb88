package app.db

/**
 * The doctor_* columns of a patient row; every column is nullable, the messaging flag is not.
 */
data class DoctorInfo(
    @JvmField val userId: Int?,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?,
    @JvmField val fullName: String?,
    @JvmField val dsoId: Int?,
    @JvmField val hasAllowedDirectMessaging: Boolean,
)
