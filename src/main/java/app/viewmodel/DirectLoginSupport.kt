package app.viewmodel

import app.auth.DMAuthConfig
import app.auth2.AuthRepository
import app.auth2.DMAuthRepository
import app.auth2.EnvironmentRepository
import app.domain.user.ConfigProvider
import app.model.OAuth2
import app.preferences.PreferenceStorage
import app.session.LoginResult
import app.settings2.DeviceSettings
import app.storage.EnvironmentLookup
import app.storage.FlowStep
import app.sync.AccountManager
import app.sync.AuthTokenStore
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * DirectLoginViewModel's services (EnvironmentLookup, AuthTokenStore, AccountManager) and the
 * settings they reach, under the names its sign-in coroutines (loadEnvironment, switchEnvironment)
 * use.
 */

internal val DirectLoginViewModel.configurationService: AuthTokenStore get() = sessionRepository

internal val DirectLoginViewModel.repository: AccountManager get() = loginRepository

/** The sign-in service's configuration calls (getConfigurationByPolicyId). */
internal val AuthTokenStore.api: DMAuthRepository get() = instance()

/** The environment list and the settings that hold the current environment. */
internal val EnvironmentLookup.settingsProvider: EnvironmentRepository get() = environmentStore

internal val EnvironmentRepository.deviceSettings: ConfigProvider get() = instance()

internal fun EnvironmentRepository.availableEnvironments() = loadEnvironments()

/** The stored settings that hold "currentEnv". */
internal val DeviceSettings.store: PreferenceStorage get() = networkStateContainer

internal val PreferenceStorage.preferences get() = sharedPreferences

internal val DeviceSettings.currentEnv: MutableStateFlow<String?> get() = currentEnvChannel

/**
 * The id of the environment that the platform [code] names on the selected environment (as
 * getEnvironmentId finds it), or null when no environment matches: the current one then stays.
 */
internal fun EnvironmentLookup.getContact(code: String): String? {
    val selected = environmentStore.getSelectedEnvironment().environmentName
    return environmentStore.loadEnvironments().values
        .firstOrNull { it.environmentName == selected && it.platformName == code }
        ?.environmentId
}

/** The login step of a sign-in with the login token [authToken] handed to the app for user [scanId]. */
internal suspend fun AccountManager.authenticateSession(scanId: Int, authToken: String): FlowStep =
    loginWithToken(scanId, authToken).toFlowStep()

/**
 * Trades the authorization [code] of [config]'s policy for the account's tokens (sent back to
 * [redirectUri], with the PKCE [codeVerifier] when there is one) and signs the account in.
 */
internal suspend fun AccountManager.loginWithAuthorizationCode(
    config: DMAuthConfig,
    code: String,
    redirectUri: String,
    codeVerifier: String,
): LoginResult {
    val tokenRepository: DMAuthRepository = instance()
    val authRepository: AuthRepository = instance()
    val tokens = tokenRepository.requestTokens(
        code,
        config.appClientId,
        "",
        config.scope,
        redirectUri,
        codeVerifier,
        config.authorizationGrantType,
    ) as OAuth2
    return withAttentionFlag(completeLogin(authRepository.authenticateWithToken(tokens, 0)))
}

/** The login step of a sign-in with the authorization [code] of [config]'s policy (no PKCE). */
internal suspend fun AccountManager.requestTokens(config: DMAuthConfig, code: String, redirectUri: String?): FlowStep =
    loginWithAuthorizationCode(config, code, redirectUri ?: config.scheme?.let { "$it://auth" } ?: "", "").toFlowStep()
