package app.model

import java.util.Date

data class PatientAccount(
        override val userId: Int,
        override val profileId: String,
        override val email: String?,
        override val auth: Auth,
        val monitoring: Monitoring?,
        val hasScanbox: Boolean,
        val avatar: String?,
        override val roleId: Int,
        val gatewayId: String?,
        override val fullName: String,
        override val loginDate: Date,
        override val mfaEligible: Boolean,
        override val mfaEnabled: Boolean
) : Account("patient") {

    /**
     * Both halves are this account's userId, so it equals the key of a Patient whose userId
     * matches its backing account's.
     */
    val cacheKey = PatientIdentity(userId, userId)
}
