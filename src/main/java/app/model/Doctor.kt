package app.model

import java.util.Date

/**
 * Passes the fixed tag "doctor" to Patient3; dsoId may be null here, unlike in the other account
 * types.
 */
data class Doctor(
    val userId: Int,
    val profileId: String,
    val email: String?,
    val auth: Auth,
    val dsoId: Int?,
    val roleId: Int,
    val gatewayId: String?,
    val fullName: String,
    val practiceIds: List<String>,
    val loginDate: Date,
    val mfaEligible: Boolean,
    val mfaEnabled: Boolean,
) : Patient3("doctor") {
    /**
     * The overrides only return constructor fields, so equals and copy() see all state.
     */
    override val kind: Auth
        get() = auth

    override val name: String?
        get() = email

    override val phone: String
        get() = fullName

    override val birthDate: Date
        get() = loginDate

    override val isActive: Boolean
        get() = mfaEligible

    override val isDeleted: Boolean
        get() = mfaEnabled

    override val profileKey: String?
        get() = profileId

    override val age: Int
        get() = roleId

    override val accountId: Int
        get() = userId
}
