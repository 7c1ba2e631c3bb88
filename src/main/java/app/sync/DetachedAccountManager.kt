/*
 * Turns a login-link code or a sign-up form into a LoginResult. Each failure becomes a result
 * value rather than an exception, except cancellation.
 */
package app.sync

import app.auth2.AuthRepository
import app.auth2.DMAuthRepository
import app.session.WrongCredentials
import app.signup.RegistrationForm
import app.domain.user.NetworkError as NetworkException
import app.domain.user.ServiceUnavailableError as MaintenanceException
import app.domain.user.UnauthorizedError as UnauthorizedException
import app.network.SessionExpiredException
import app.session.InvalidToken
import app.session.LoginLinkResult
import app.session.LoginResult
import app.session.MaintenanceMode
import app.session.NetworkError
import app.session.UnexpectedError
import app.storage.EnvironmentLookup
import com.github.salomonbrys.kodein.instance
import java.util.concurrent.CancellationException

/**
 * Members of AccountManager that nothing calls (loginWithLink; registerUser, which only its Java
 * frame MergeSuspendState names), written against requests no file declares
 * (AuthRepository.fetchLoginLink/loginWithCredentials, EnvironmentLookup.resolve,
 * DMAuthRepository.api.register) and a sign-up form no file holds (app.signup.RegistrationForm). Moved out
 * of it unchanged; left out of the build.
 */
class DetachedAccountManager {

    /**
     * All three dependencies are resolved from kodein when the object is built.
     */
    private val remoteClient: AuthRepository = kodein.instance()
    private val environmentLookup: EnvironmentLookup = kodein.instance()
    private val registrationService: DMAuthRepository = kodein.instance()

    /**
     * Fetches the link for the code and resolves its path into a URL. The URL is returned with the
     * link's token.
     */
    suspend fun loginWithLink(code: String): LoginResult {
        try {
            val link = remoteClient.fetchLoginLink(code).requireValue()
            val url = environmentLookup.resolve(link.path)
            return LoginLinkResult(url, link.token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An authorization failure here means the link is invalid. Anything unrecognised
            // becomes UnexpectedError.
            return when {
                e is UnauthorizedException || e is SessionExpiredException -> InvalidToken
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
    }

    /**
     * Registers the user, generates a new user id, logs in with the returned credentials and
     * completes the login.
     */
    suspend fun registerUser(form: RegistrationForm, email: String, password: String): LoginResult {
        val result: LoginResult = try {
            val credentials = registrationService.api.register(
                form.firstName, form.lastName, email, form.phone, form.country, password, form.language,
            )
            val userId = generateUniqueId()
            val account = remoteClient.loginWithCredentials(credentials, userId)
            completeLogin(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                // Unlike the link login, an authorization failure here maps to WrongCredentials.
                e is UnauthorizedException || e is SessionExpiredException -> WrongCredentials
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
        // Applied to success and to mapped failures alike. A rethrown cancellation skips it.
        return withAttentionFlag(result)
    }

}
