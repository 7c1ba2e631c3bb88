/*
 * Holds an account's id, optional email, full name and two MFA flags.
 */
package app.model

data class BasicAccountInfo(
    val id: Int,
    val email: String?,
    val fullName: String,
    val mfaEnabled: Boolean,
    val mfaEligible: Boolean,
)
