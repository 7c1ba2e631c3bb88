package profile

/** The contact details of a patient under an account (accountId is the account's profile id). */
data class PatientProfile(
    val persistenceId: Int,
    val accountId: String,
    val email: String?,
    val lastName: String,
    val fullName: String,
    val firstName: String,
    val phone: String?,
    val avatarUrl: String?
)
