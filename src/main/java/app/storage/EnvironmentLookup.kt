/*
 * Looks up data on the environments that an EnvironmentRepository from Kodein holds: the contact
 * for an id, the id for the selected environment's name on a given platform, and whether an
 * environment has DmAuth config. Each call reloads the environment list, and a missing match
 * throws instead of returning null.
 */
package app.storage

import app.auth2.EnvironmentRepository
import app.domain.user.EnvironmentId
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.data.contact.ContactInfo

class EnvironmentLookup(override val kodein: Kodein) : KodeinAware {

    val environmentStore: EnvironmentRepository = kodein.instance()

    /**
     * A missing map entry or a null contact both throw IllegalStateException.
     */
    fun getContact(environmentId: EnvironmentId): ContactInfo {
        return environmentStore
                .loadEnvironments()[environmentId]
                ?.contact
                ?: throw IllegalStateException("No $environmentId environment")
    }

    /**
     * Both the selected environment's name and the platform must match; the first match's raw id
     * is wrapped in EnvironmentId.
     */
    fun getEnvironmentId(platform: String): EnvironmentId {
        val selectedEnv = environmentStore
                .getSelectedEnvironment()
                .environmentName
        return environmentStore
                .loadEnvironments()
                .values
                .firstOrNull { it.environmentName == selectedEnv && it.platformName == platform }
                ?.environmentId?.let(::EnvironmentId)
                ?: throw IllegalArgumentException("Platform : $platform" +
                        " does not exist in the env list")
    }

    /**
     * Check if the environment corresponding to the provided [environmentId] has DmAuth Config
     * present in it.
     */
    fun hasDmAuthConfig(environmentId: EnvironmentId): Boolean {
        // Stored ids are plain values, so they are compared with the wrapper's value.
        val environment = environmentStore
                .loadEnvironments()
                .values
                .firstOrNull { it.environmentId == environmentId.value }
                ?: throw IllegalArgumentException("Env for : $environmentId" +
                        " does not exist in the env list")
        return (environment.dmAuthConfig != null)
    }


}
