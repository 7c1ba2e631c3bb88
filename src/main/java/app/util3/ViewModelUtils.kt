package app.util3

import androidx.recyclerview.widget.RecyclerView
import app.db.DbAccount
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
import text.StringUtils

fun isAndroidRuntime(): Boolean = try {
    // initialize=false keeps the class's static initializer from running, and a null loader means
    // the bootstrap loader. Only Exception is caught, so an Error from the lookup still
    // propagates.
    Class.forName("android.app.Application", false, null)
    true
} catch (e: Exception) {
    false
}

fun RecyclerView.scrollToLastItem() {
    // The last index is itemCount - 1, so an empty adapter gives -1 and a missing adapter gives
    // Int.MAX_VALUE.
    k0(adapter?.let { it.itemCount - 1 } ?: Int.MAX_VALUE)
}


fun DbAccount.toUserModel(): Patient3 {
    // Emails that StringUtils.isEmpty accepts become null in the doctor, guardian and patient
    // models.
    val safeEmail: String? = email.takeIf { !StringUtils.isEmpty(it) }
    // A present idToken alone selects OAuth2, even when the other token fields are null. Otherwise
    // the cookie is used.
    val credentials: Labeled = auth.idToken?.let { localIdToken ->
        OAuth2(
            localIdToken,
            auth.refreshToken,
            auth.expirationDate,
            auth.authUrl,
            auth.logoutEndpoint,
            auth.scope,
            auth.clientId
        )
    } ?: Cookie(auth.cookie)
    val modelAuth = Auth(
        credentials,
        auth.role,
        userId,
        EnvAuth(auth.baseUrl, auth.envName),
        roleId,
        true
    )
    // Roles other than the four listed fall through to PatientAccount. dso_employee needs a
    // non-empty practiceIds, because first() throws on an empty list.
    return when (auth.role) {
        "doctor" -> Doctor(
            userId = userId,
            profileId = profileId,
            email = safeEmail,
            auth = modelAuth,
            avatar = null,
            roleId = roleId,
            gatewayId = gatewayId,
            fullname = fullName,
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
            fullname = fullName,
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
            fullname = fullName,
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
            dsoId = practiceIds.first(),
            gatewayId = gatewayId,
            fullname = fullName,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled
        )
        else -> PatientAccount(
            userId = userId,
            profileId = profileId,
            email = safeEmail,
            auth = modelAuth,
            monitoring = monitoring?.fromCacheSession(),
            hasScanbox = hasScanbox,
            avatar = avatar,
            roleId = roleId,
            gatewayId = gatewayId,
            fullname = fullName,
            loginDate = loginDate,
            mfaEligible = mfaEligible,
            mfaEnabled = mfaEnabled
        )
    }
}

fun Auth.toRecordModel(): app.db.Auth {
    val credentials = this.credentials
    val oauth = credentials as? OAuth2
    val cookie = (credentials as? Cookie)?.cookie
    // The arguments are positional, so their order must match the app.db.Auth constructor. OAuth2
    // credentials fill only the token fields, and Cookie credentials fill only the cookie.
    return app.db.Auth(
        role, cookie, env.url, env.name,
        oauth?.refreshEndPoint, oauth?.idToken, oauth?.refreshToken,
        oauth?.logoutEndPoint, oauth?.clientId, oauth?.scope,
        oauth?.tokenExpirationDate)
}
