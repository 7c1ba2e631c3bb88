package app.auth2

import app.di2.KodeinAwareImpl
import app.util3.GraphicsCacheUtils
import app.domain.user.ParseFailure
import app.model.Auth
import app.model.Cookie
import app.model.EnvAuth
import app.model.OAuth2
import app.model.Patient3
import app.util3.ApiErrorMapper
import com.h43.jalrarix.net.API
import app.domain.user.EnvironmentId
import app.network2.ApiSource
import app.util3.ImageShadowUtils.singletonMapOf
import com.github.salomonbrys.kodein.instance
import retrofit2.HttpException
import retrofit2.Response

/**
 * Repository for authenticating users and loading their role-specific account.
 */
class AuthRepository(kodein: KodeinAwareImpl) : BaseRepository(kodein),
	ApiSource {

	/**
	 * Provides access to api client.
	 */
	internal val apiFactory: ApiClientFactory = kodein.instance()

	/**
	 * Authenticates user with email and password.
	 */
	suspend fun authenticate(email: String, password: String): Patient3 {
		// Every sign-in path ends in resolveRole, so the app-enabled check and role dispatch apply
		// to all three.
		val auth = withDispatcher { AccountLoader(this, email, password) }.getOrThrow() as Auth
		return resolveRole(auth)
	}

	/**
	 * Authenticates user with an OAuth2 token.
	 */
	suspend fun authenticateWithToken(token: OAuth2, env: Int): Patient3 {
		val auth = withDispatcher { UserSessionBuilder(this, token, env) }.getOrThrow() as Auth
		return resolveRole(auth)
	}

	/**
	 * Authenticates user with id and password.
	 */
	suspend fun authenticateWithId(id: Int, password: String): Patient3 {
		val auth = withDispatcher { fetchPageContinuation(id, password) }.getOrThrow() as Auth
		return resolveRole(auth)
	}

	/**
	 * Resolves authentication based on user role.
	 */
	private suspend fun resolveRole(auth: Auth): Patient3 {
		// This check runs before role dispatch, so a disabled user fails even with a known role.
		if (!auth.enableApp) {
			throw ParseFailure(
				message = "User not allowed to use the app userId: ${auth.userId}",
				cause = IllegalStateException("User not allowed to use the app userId: ${auth.userId}")
			)
		}

		// Role strings must match exactly. Any other value, including case variants, throws
		// ParseFailure.
		return when (auth.role) {
			"practice_employee" -> withDispatcher(PracticeUserInfoLoader(this, auth)).getOrThrow() as Patient3
			"guardian" -> withDispatcher(PracticeUserLoader(this, auth)).getOrThrow() as Patient3
			"doctor" -> withDispatcher(DoctorUserLoader(this, auth)).getOrThrow() as Patient3
			"patient" -> withDispatcher { FetchUserProfile(this, auth).invoke() }.getOrThrow() as Patient3
			"dso_employee" -> withDispatcher(DsoUserInfoLoader(this, auth)).getOrThrow() as Patient3
			else -> throw ParseFailure(
				message = "Unknown role ${auth.role}",
				cause = IllegalStateException("Unknown role ${auth.role}")
			)
		}
	}
}

/**
 * Extensions that AuthRepository and its loaders share; they read the repository's apiFactory.
 */
		/**
		 * Provides the API instance from the authenticated session.
		 */
		internal fun AuthRepository.getApi(auth: Auth) = apiFactory.getApi(auth.env)

		/**
		 * Builds Auth session from API response.
		 */
		internal fun AuthRepository.buildSession(
			response: Response<API.Auth>,
			token: String,
			env: String
		): Auth {
			val rawResponse = response.raw()
			// A non-success status is mapped through ApiErrorMapper before the cookies or body are
			// read.
			if (!rawResponse.isSuccessful) {
				throw ApiErrorMapper.mapError(HttpException(response))
			}

			// Only the first unexpired cookie parsed from the response headers is kept. If there
			// is none, building the session fails.
			val cookie = GraphicsCacheUtils.firstUnexpired(
				okhttp3.Cookie.parseAll(rawResponse.request.url, rawResponse.headers)
			) ?: error("cookie is null")

			val body = response.body() ?: error("response body is null")

			// The given token and env are stored together, so later calls pick the API for this
			// environment.
			return Auth(
				credentials = Cookie(cookie),
				role = body.role,
				userId = body.user_id,
				env = EnvAuth(token, EnvironmentId(env)),
				id = body.id,
				enableApp = body.enable_mobile_app
			)
		}
