package screens

import java.io.Serializable

/** The sign-in a direct login screen was started for (DirectLoginViewModel.start). */
sealed class DirectLoginRequest : Serializable

/** Sign-in with a token handed to the app. */
data class TokenLoginRequest(val token: String) : DirectLoginRequest()

/** Sign-in with an email and password handed to the app. */
data class CredentialsLoginRequest(val email: String, val password: String) : DirectLoginRequest()

/** Posted by DirectLoginViewModel when the screen was started without a request. */
class MissingLoginRequestEvent
