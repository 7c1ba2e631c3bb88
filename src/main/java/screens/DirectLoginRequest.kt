package screens

import java.io.Serializable

/** The sign-in a direct login screen was started for (DirectLoginViewModel.start). */
sealed class DirectLoginRequest : Serializable

/**
 * Sign-in with a login token handed to the app for one user, on the environment named by [env]
 * (app.viewmodel.switchEnvironment, which names it Direct).
 */
data class TokenLoginRequest(val env: String, val userId: Int, val loginToken: String) : DirectLoginRequest()

/**
 * Sign-in with an authorization [code] of the DM auth policy [policyId] for the platform
 * [platformName] (app.viewmodel.loadEnvironment, which names it DmAuthCredentials).
 */
data class CredentialsLoginRequest(val code: String, val policyId: String, val platformName: String) : DirectLoginRequest()
