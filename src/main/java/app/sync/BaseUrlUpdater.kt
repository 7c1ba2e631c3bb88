/*
 * Switches a stored environment's base URL for providers in one of three regions. It finds the
 * environment whose API URL equals the given URL, maps that environment's id through the
 * provider's rebase, and looks up the environment with the rebased id. It then writes that
 * environment's URL and id in one Room transaction. It returns the chosen EnvAuth, or null without
 * touching the database when no rebase applies.
 */
package app.sync

import app.account.AccountLocalRepository
import app.auth2.EnvironmentRepository
import app.di2.KodeinAwareImpl
import app.domain.user.EnvironmentId
import app.environment.rebase
import app.logging.ClinicLoggerFactory as LoggerFactory
import app.model.EnvAuth
import auth.ProviderType as TreatmentProviderType
import androidx.room.withTransaction
import app.tasks.UpdateBaseUrlTransaction
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.KodeinAware

class BaseUrlUpdater(override val kodein: KodeinAwareImpl): KodeinAware {
    /**
     * Only these three provider types take the rebase path; every other provider makes settings
     * null.
     */
    private val regions = listOf(TreatmentProviderType.JalraRixEurope2, TreatmentProviderType.JalraRixJapan1, TreatmentProviderType.JalraRixApac1)
    private val client: AccountLocalRepository = kodein.instance<AccountLocalRepository>()
    private val environmentStore: EnvironmentRepository = kodein.instance<EnvironmentRepository>()
    private val cache = LoggerFactory.create(this)

    suspend fun updateBaseUrl(env: String, url: String, providerType: TreatmentProviderType): EnvAuth? {
        // only providers of the listed regions get their base URL rebased
        val settings = if(providerType in regions) {
                        // If no environment has this apiUrl, rebasedId stays null, and the second
                        // lookup below then matches nothing either.
                        val rebasedId = environmentStore.loadEnvironments().values.firstOrNull { it.apiUrl == url }.also { cache.log("FOUND API $it") }?.environmentId
                                ?.let { providerType.rebase(it) }.also {
                                    cache.log("REBASED TO $it BECAUSE ${it?.let { id -> id }} - $providerType")
                                }
                        // This reloads the environments and takes the one whose id equals the
                        // rebased id, giving its own URL and id.
                        environmentStore.loadEnvironments().values.firstOrNull { it.environmentId == rebasedId }
                                ?.let { EnvAuth(it.apiUrl, EnvironmentId(it.environmentId)) }
                    }
                else null
        cache.log("PROVIDER $providerType - $url - $settings")
        // A null settings value returns before the transaction is built, so nothing is written.
        if(settings == null) return null
        val database = client.database
        // The new URL and environment id are stored under the caller's env key.
        val updateClient = UpdateBaseUrlTransaction(database, settings.url, settings.name, env, 4)
        database.__db.withTransaction(updateClient)
        return settings
    }
}
