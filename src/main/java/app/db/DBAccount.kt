package app.db

import java.util.Date

/**
 * Generated equality includes loginDate, so two logins of the same user compare unequal.
 */
data class DBAccount(
    val userId: Int,
    val profileId: String,
    val fullName: String,
    val email: String,
    val hasScanbox: Boolean,
    val auth: DBAuth,
    val monitoring: DBMonitoring?,
    val avatar: String?,
    val roleId: Int,
    val gatewayId: String?,
    val practiceIds: List<String>,
    val loginDate: Date,
    val mfaEnabled: Boolean,
    val mfaEligible: Boolean,
) {
    /**
     * For accounts without scanbox, monitoring or avatar data: hasScanbox becomes false,
     * monitoring and avatar null.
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
