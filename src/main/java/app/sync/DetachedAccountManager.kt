package app.sync

import app.auth2.AuthRepository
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
 * Members of AccountManager that nothing calls (loginWithLink), written against a login-link
 * request no file declares (AuthRepository.fetchLoginLink, EnvironmentLookup.resolve). Moved out
 * of it unchanged; left out of the build.
 */
class DetachedAccountManager {

    private val remoteClient: AuthRepository = kodein.instance()
    private val environmentLookup: EnvironmentLookup = kodein.instance()

    suspend fun loginWithLink(code: String): LoginResult {
        try {
            val link = remoteClient.fetchLoginLink(code).requireValue()
            val url = environmentLookup.resolve(link.path)
            return LoginLinkResult(url, link.token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return when {
                e is UnauthorizedException || e is SessionExpiredException -> InvalidToken
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
    }

}
