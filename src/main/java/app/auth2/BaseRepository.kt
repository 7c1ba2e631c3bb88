package app.auth2

import app.di2.KodeinAwareImpl
import app.domain.user.AppError
import app.domain.user.UploadResponse
import app.model.Auth
import app.model.OAuth2
import app.logging.ClinicLogger
import app.network.SessionExpiredException
import app.sync.ProfileUpdater
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ──────────────────────────────────────────────────────────────────────────────
// 1.  Core base class and shared helpers
// ──────────────────────────────────────────────────────────────────────────────
abstract class BaseRepository(kodein: KodeinAwareImpl) : KodeinAware {

    override val kodein: Kodein = kodein

    /** Dedicated IO dispatcher */
    private val io: CoroutineDispatcher = Dispatchers.IO

    /** The same IO dispatcher, for callers that run a request of their own on it (loginLinkSender). */
    val dispatcher: CoroutineDispatcher get() = io

    /** Shared logger & crash reporter */
    val log: ClinicLogger = ClinicLogger.create(this)
    val crashlytics: CrashlyticsWrapper = kodein.instance()

    /** Lazily created token refresher */
    internal val sessionLazy = lazy { ProfileUpdater(kodein) }

    val timeoutMillis = 1_320_000L

    // ---------------------------------------------------------------
    // Public API helpers
    // ---------------------------------------------------------------
    suspend fun callWithErrorHandling(
        seed: Auth,
        tokens: OAuth2
    ): Auth {
        // Revalidation runs on the IO dispatcher inside safeCall, so its errors arrive in the
        // response rather than being thrown here.
        val resp = withDispatcher(ValueInvoker(this, seed, tokens))
        return try {
            // A DomainException is recorded and rethrown wrapped. Other throwables, including a
            // failed cast to Auth, pass through unrecorded.
            resp.getOrThrow() as Auth
        } catch (e: AppError) {
            crashlytics.recordException(e)
            throw SessionExpiredException(e.toString(), e)
        }
    }

    suspend fun executeRequest(
        auth: Auth,
        block: suspend (Auth) -> Any
    ): UploadResponse = withDispatcher(
        // Refresh is not forced here. The block is handed on as the retry action, with auth as
        // seed.
        RefreshIfStale(auth.credentials, this, false, block, auth)
    )

    /**
     * Runs c on Dispatchers.IO and turns any non-cancellation throwable into a Failure through
     * safeCall.
     */
    suspend fun withDispatcher(
        c: suspend () -> Any?
    ): UploadResponse = withContext(io) { safeCall(c) }
}
