/*
 * Converts between stored account and auth records and the app's domain account models, and
 * provides two small helpers: an Android runtime check and a scroll to a list's end. toUserModel
 * builds credentials from the stored auth and picks an account subtype from the role string.
 * toRecordModel flattens a domain Auth back into a DBAuth.
 */
@file:JvmName("ViewModelUtils")

package app.util3

import androidx.recyclerview.widget.RecyclerView
import app.db.DBAccount as DbAccount
import app.db.DBAuth
import app.domain.user.Endpoint
import app.domain.user.EnvironmentId
import app.domain.user.OAuthToken
import app.model.Auth
import app.model.Cookie
import app.model.DSOEmployeeAccount2
import app.model.Doctor
import app.model.EnvAuth
import app.model.GuardianAccount2
import app.model.Labeled
import app.model.OAuth2
import app.model.Patient3
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord
import android.text.TextUtils as StringUtils

/**
 * The class is looked up without being initialised, through the bootstrap loader passed as null.
 * Any exception, such as class not found, yields false.
 */
fun isAndroidRuntime(): Boolean = try {
    Class.forName("android.app.Application", false, null)
    true
} catch (e: Exception) {
    false
}

fun RecyclerView.scrollToLastItem() {
    // A list with 10 items scrolls to position 9, and an empty adapter gives -1. With no adapter
    // the position is Int.MAX_VALUE.
    scrollToPosition(adapter?.let { it.itemCount - 1 } ?: Int.MAX_VALUE)
}


fun DbAccount.toUserModel(): Patient3 {
    // An empty stored email becomes null. Only the doctor, guardian and patient branches use this
    // value; the two employee branches pass email unchanged.
    val safeEmail: String? = email.takeIf { !StringUtils.isEmpty(it) }
    // A present idToken selects OAuth2 credentials, and each !! throws if its paired OAuth field
    // is null. Without an idToken, a cookie is required and a null cookie throws.
    val credentials: Labeled = auth.idToken?.let { localIdToken ->
        OAuth2(
            OAuthToken(localIdToken),
            OAuthToken(auth.refreshToken!!),
            auth.expirationDate!!,
            Endpoint(auth.authUrl!!),
            auth.logoutEndpoint?.let { Endpoint(it) },
            auth.scope!!,
            auth.clientId!!
        )
    } ?: Cookie(auth.cookie!!)
    val modelAuth = Auth(
        credentials,
        auth.role,
        userId,
        EnvAuth(auth.baseUrl, EnvironmentId(auth.envName)),
        roleId,
        true
    )
    // The role string selects the subtype, and any role not listed, including null, produces a
    // PatientAccount.
    return when (auth.role) {
        "doctor" -> Doctor(
            userId = userId,
            profileId = profileId,
            email = safeEmail,
            auth = modelAuth,
            dsoId = null,
            roleId = roleId,
            gatewayId = gatewayId,
            fullName = fullName,
            practiceIds = practiceIds,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled
        )
        "guardian" -> GuardianAccount2(
            userId = userId,
            profileId = profileId,
            email = safeEmail,
            auth = modelAuth,
            roleId = roleId,
            gatewayId = gatewayId,
            fullName = fullName,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled
        )
        "practice_employee" -> PracticeEmployeeRecord(
            userId = userId,
            profileId = profileId,
            email = email,
            auth = modelAuth,
            roleId = roleId,
            gatewayId = gatewayId,
            fullName = fullName,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled,
            practiceIds = practiceIds
        )
        "dso_employee" -> DSOEmployeeAccount2(
            userId = userId,
            profileId = profileId,
            email = email,
            auth = modelAuth,
            roleId = roleId,
            dsoId = practiceIds.first().toInt(),
            gatewayId = gatewayId,
            fullName = fullName,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled
        )
        else -> PatientAccount(
            userId = userId,
            profileId = profileId,
            email = safeEmail,
            auth = modelAuth,
            monitoring = monitoring?.let { fromCacheSession(it) },
            hasScanbox = hasScanbox,
            avatar = avatar,
            roleId = roleId,
            gatewayId = gatewayId,
            fullName = fullName,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled
        )
    }
}

fun Auth.toRecordModel(): DBAuth {
    val credentials = this.credentials
    // Exactly one of the two sides is filled. OAuth2 credentials give a null cookie, and Cookie
    // credentials give null for every OAuth field.
    val oauth = credentials as? OAuth2
    val cookie = (credentials as? Cookie)?.cookie
    // DBAuth takes these values by position, so their order must match its constructor parameters.
    return DBAuth(
        role, cookie, env.url, env.name.value,
        oauth?.refreshEndPoint?.value, oauth?.idToken?.value, oauth?.refreshToken?.value,
        oauth?.logoutEndPoint?.value, oauth?.clientId, oauth?.scope,
        oauth?.tokenExpirationDate)
}
