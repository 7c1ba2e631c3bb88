package app.viewmodel

import app.auth.DMAuthConfig
import app.auth2.DMAuthRepository
import app.network2.NetworkTokenStore
import com.github.salomonbrys.kodein.instance

/**
 * The e-mail sign-in's configuration lookup (EnvironmentLoginViewModel.fetchEnvironmentData): the
 * token store hands it to the sign-in service's repository (DMAuthRepository), as
 * AuthTokenStore.api does for the policy id lookup. Failures are mapped (withDispatcher's
 * ApiErrorMapper), as fetchEnvironmentData's catch names them.
 */
internal suspend fun NetworkTokenStore.getConfigurationForEmail(email: String): DMAuthConfig =
    instance<DMAuthRepository>().run { withDispatcher { getConfigurationForEmail(email) }.getOrThrow() as DMAuthConfig }

/** Saves the environment named [environmentId] (DeferredNotifyCoroutine hands the raw id). */
internal fun EnvironmentLoginViewModel.saveEnvironment(environmentId: String) =
    saveEnvironment(app.domain.user.EnvironmentId(environmentId))

/**
 * The custom API server step's logout (DeferredNotifyCoroutine, run with the flag of
 * ShowCustomApiServerUrlDialog(logout)): every account is signed out before the environment
 * changes, as the environment change warning says.
 */
internal suspend fun app.sync.AccountManager.awaitReady() = logoutAll()
