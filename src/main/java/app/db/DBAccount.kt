/*
 * Holds one account's stored record: identity, auth data, role, gateway and practice links, last
 * login date and multi-factor flags. The fields use @JvmField, so Java code reads them as plain
 * fields without getters.
 */
package app.db

import java.util.Date

data class DBAccount(
    @JvmField val userId: Int,
    @JvmField val profileId: String,
    @JvmField val fullName: String,
    @JvmField val email: String,
    @JvmField val hasScanbox: Boolean,
    @JvmField val auth: DBAuth,
    @JvmField val monitoring: DBMonitoring?,
    @JvmField val avatar: String?,
    @JvmField val roleId: Int,
    @JvmField val gatewayId: String?,
    @JvmField val practiceIds: List<String>,
    @JvmField val loginDate: Date,
    @JvmField val mfaEnabled: Boolean,
    @JvmField val mfaEligible: Boolean,
) {
    /**
     * Sets hasScanbox to false and monitoring and avatar to null. Callers that lack these values
     * can skip them, and the defaults still take part in equals and hashCode.
     */
    constructor(
        userId: Int,
        profileId: String,
        fullName: String,
        email: String,
        auth: DBAuth,
        roleId: Int,
        gatewayId: String?,
        practiceIds: List<String>,
        loginDate: Date,
        mfaEnabled: Boolean,
        mfaEligible: Boolean,
    ) : this(
        userId = userId,
        profileId = profileId,
        fullName = fullName,
        email = email,
        hasScanbox = false,
        auth = auth,
        monitoring = null,
        avatar = null,
        roleId = roleId,
        gatewayId = gatewayId,
        practiceIds = practiceIds,
        loginDate = loginDate,
        mfaEnabled = mfaEnabled,
        mfaEligible = mfaEligible,
    )
}
