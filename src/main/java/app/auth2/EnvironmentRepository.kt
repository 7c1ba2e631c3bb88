/*
 * Builds the table of environments from a raw JSON resource, adds a dev entry and a mock entry,
 * and resolves which entry is selected. The selected id is the stored current environment when the
 * table contains it; otherwise the fallback name is chosen from the environment type's ordinal.
 * Every lookup re-reads and re-parses the resource, so getSelectedEnvironment parses it at least
 * twice. Gson and the settings provider are resolved lazily on first use. The selected entry's
 * auth config is exposed as DMAuthConfigInfo.
 */
package app.auth2

import android.content.Context
import app.auth.DMAuthConfigInfo
import app.di2.KodeinAwareImpl
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import app.domain.user.ConfigProvider
import app.domain.user.EnvironmentId
import app.domain.user.EnvironmentType
import app.settings2.DefaultValueSupplier
import app.settings2.DeviceSettings
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.h43.jalrarix.R
import com.h43.jalrarix.data.contact.ContactInfo
import com.h43.jalrarix.net.impl.EnvironmentRepositoryImpl
import com.h43.jalrarix.net.impl.EnvironmentRepositoryImpl.EnvInfo
import mock.MockEnvironment
import resources.cache.UnreachableBranchException
import java.util.LinkedHashMap

class EnvironmentRepository(private val context: Context, kodein: KodeinAwareImpl) : KodeinAware {
    override val kodein: Kodein = kodein
    private val environmentsSupplier = lazy { instance<Gson>() }
    private val settingsProvider = lazy { instance<ConfigProvider>() }
    private val dataSource: ClinicLogger = ClinicLoggerFactory.create(this)
    /**
     * Its ordinal picks the fallback in getSelectedEnvironmentId: 0 gives staging, 1 gives
     * production, and any other value throws.
     */
    private val environmentType = EnvironmentType.EXTERNAL

    /**
     * Returns null when the selected environment has no dmAuthConfig; getScheme is evaluated with
     * this repository's context.
     */
    fun getAuthConfig(): DMAuthConfigInfo? {
        val config = getSelectedEnvironment().dmAuthConfig
        return config?.run {
            DMAuthConfigInfo(tokenEndpoint, configEndpoint, tokenScope, configClientId, configClientSecret, appClientId, getScheme(context))
        }
    }

    fun getSelectedEnvironmentId(): String {
        val selectedEnvironment = (settingsProvider.value as DeviceSettings).getCurrentEnvironment()
        // Stays null when no current environment is stored, which sends the lookup to the
        // fallback.
        val selectedId = selectedEnvironment?.let(::EnvironmentId)?.value?.let(::EnvironmentId)
        // A stored id with no entry in the freshly loaded table is dropped, so the fallback
        // applies instead.
        val safeId: EnvironmentId? = selectedId.takeIf { loadEnvironments().containsKey(it) }
        return safeId?.value ?: when (environmentType.ordinal) {
            0 -> getEnvironmentIdByName("staging")
            1 -> getEnvironmentIdByName("production")
            else -> throw UnreachableBranchException(false)
        }
    }

    /**
     * Throws NoSuchElementException when no entry has that name; if several share it, the first in
     * table order wins.
     */
    fun getEnvironmentIdByName(environmentName: String): String {
        val filter = loadEnvironments().values.first {
            it.environmentName == environmentName
        }
        return filter.environmentId
    }

    fun loadEnvironments(): LinkedHashMap<EnvironmentId, EnvInfo> {
        // The stream is closed by use once Gson has parsed the list.
        val unit = context.resources.openRawResource(R.raw.environments).use {
            val decode =
                environmentsSupplier.value.fromJson<List<EnvInfo>>(it.reader(), object : TypeToken<List<EnvInfo>>() {}.type)
            decode
        }
        // Keeps resource order; for duplicate ids associateBy keeps the later entry.
        val mapOf = LinkedHashMap(unit.associateBy {
            EnvironmentId(it.environmentId)
        })
        val environmentId = EnvironmentId("dev")
        val strings = arrayOf("internal")
        val value = settingsProvider.value as DeviceSettings
        val defaultV = DefaultValueSupplier.EMPTY_VALUE_3
        // The dev entry's server URL is the stored customApiServerUrl, and the cast throws if that
        // stored value is not a String.
        val obj = value.networkStateContainer.string("customApiServerUrl", defaultV).get()
        val str = obj as String
        // Written after the parsed entries, so the dev and mock entries replace any resource
        // entries with the same ids.
        mapOf[environmentId] = EnvInfo("dev", strings, str, null, "Unknown", "Unknown", "Unknown", "dev",
            EnvironmentRepositoryImpl.DmAuthConfig("", "", "", "", "", "", null),null, ContactInfo("support@company.example", "feedback@company.example"))
        val environmentId1 = EnvironmentId("mock")
        val strings1 = arrayOf("internal")
        // The instance is looked up but not used.
        instance<MockEnvironment>()
        mapOf[environmentId1] =
            EnvInfo("mock", strings1, "", null, "Unknown", "Unknown", "Unknown", "mock",
                EnvironmentRepositoryImpl.DmAuthConfig("", "", "", "", "", "", null), null,
                ContactInfo("support@company.example", "feedback@company.example"))
        return mapOf
    }

    /**
     * Throws through error() when the selected id has no entry; the message calls
     * getSelectedEnvironmentId again.
     */
    fun getSelectedEnvironment() : EnvInfo {
        val loadEnvironments = loadEnvironments()
        val forEnvId = getSelectedEnvironmentId()
        val environmentId = EnvironmentId(forEnvId)
        return loadEnvironments[environmentId] ?: error("No ${EnvironmentId(getSelectedEnvironmentId())} environment")
    }
}
