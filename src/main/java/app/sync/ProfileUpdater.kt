/*
 * Replaces the credentials inside an Auth with those returned by an AccountRefreshMapper. The
 * mapper is fetched from Kodein on first use and reused afterwards.
 */
package app.sync

import app.di2.KodeinAwareImpl
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import app.model.Auth
import app.model.OAuth2
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

internal class ProfileUpdater(kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein

    /**
     * lazy defers the Kodein lookup until the first updateProfile call and, by default,
     * synchronizes that first initialization across threads.
     */
    private val lazyUpdater = lazy {
        this.kodein.instance<AccountRefreshMapper>()
    }

    private val logger: ClinicLogger = ClinicLoggerFactory.create(this)

    suspend fun updateProfile(auth: Auth, credentials: OAuth2): Auth {
        val updated = lazyUpdater.value.refresh(credentials)
        // Only the credentials are replaced; all other fields are copied from auth.
        return auth.copy(credentials = updated)
    }
}
