package app.storage

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import app.analytics.AnalyticsLogger
import app.analytics2.AnalyticsTracker
import android.app.Application
import app.auth2.ApiClientFactory
import app.auth2.EnvironmentRepository
import app.config.UiConfig
import app.di2.KodeinAwareImpl
import app.home.HomeState
import app.nav.NavEntryState
import app.network3.HttpClientProvider
import app.preferences.PreferenceStorage
import app.security.SecurePreferencesFactory
import app.sync.BeforeAfterRepository
import app.sync.FileDownloadScheduler
import app.notification.local.ScanAlarmScheduler
import app.sync.VersionManager
import app.theme.ThemeState
import app.util3.MediaHelper
import app.util3.NavHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

/**
 * Each instance builds one thing, chosen by index. Any index above 15 builds an ApiClientFactory.
 */
class BindingFactory(val context: Context, val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (index) {
        // Indexes 0-4, 10, 14, 15 and the default branch need a NoArgBindingKodein and throw
        // ClassCastException for anything else.
        0 -> FileDownloadScheduler(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        1 -> ScanAlarmScheduler(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        2 -> FileStore(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        3 -> VersionManager(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        4 -> BeforeAfterRepository(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        5 -> PreferenceStorage(
                PreferenceManager.getDefaultSharedPreferences(context),
                "APP",
            )
        6 -> SecurePreferencesFactory(context)
        // Registers bindings on the builder and returns Unit. The instances come from indexes 5
        // and 6 of this class.
        7 -> {
                val builder = o as Kodein.Builder
                builder.bind<PreferenceStorage>() with builder.factory { name: String -> PreferenceStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE), name) }
                // A provider builds a new PreferenceStorage on every lookup of the "app" tag.
                builder.bind<PreferenceStorage>("app") with builder.provider(
                    BindingFactory(context, 5) as NoArgBindingKodein.() -> PreferenceStorage,
                )
                // A singleton keeps one SecurePreferencesFactory per container, unlike the
                // provider above.
                builder.bind<SecurePreferencesFactory>() with builder.singleton(
                    BindingFactory(context, 6) as NoArgBindingKodein.() -> SecurePreferencesFactory,
                )
                Unit
            }
        8 -> (o as UiConfig).run {
                ThemeState.default.also {
                    it.config = this
                    MediaHelper.applicationContextFor(this@BindingFactory.context)
                }
            }
        // A null bundle leaves the helper's current state untouched.
        9 -> (o as Bundle?).let { savedState ->
                NavHelper.get(context).apply {
                    if (savedState != null) {
                        // The class loader must be set before reading parcelables, or the stored
                        // NavEntryState objects cannot be unmarshalled.
                        savedState.classLoader = this.context.classLoader
                        navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState")
                        backStack = savedState.getParcelableArray("android-support-nav:controller:backStack")
                        // Cleared first so that states from an earlier restore do not linger
                        // alongside the new ones.
                        backStackStates.clear()
                        // Destination ids and back stack ids are parallel arrays, so id i belongs
                        // to destination i. Both arrays must be present, and ids must be at least
                        // as long as the destination ids.
                        savedState.getIntArray("android-support-nav:controller:backStackDestIds")?.let { dest ->
                            savedState.getStringArrayList("android-support-nav:controller:backStackIds")?.let { id ->
                                dest.forEachIndexed { i, destId -> backStackIdsByDest[destId] = id[i] }
                            }
                        }
                        // Each listed id has its own parcelable array under a suffixed key. Ids
                        // whose array is missing are skipped.
                        savedState.getStringArrayList("android-support-nav:controller:backStackStates")?.forEach { id ->
                            savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")?.let { array ->
                                backStackStates[id] = ArrayDeque<NavEntryState>(array.size).apply {
                                    array.forEach { addLast(it as NavEntryState) }
                                }
                            }
                        }
                        deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }
                }
            }
        10 -> {
                val ctx = KodeinAwareImpl((o as NoArgBindingKodein).container)
                listOf(
                    AnalyticsTracker(ctx, context as Application),
                    AnalyticsLogger(ctx),
                )
            }
        // Formats the string resource o with a second string resource as its argument.
        11 -> (o as Int).let { context.getString(it, context.getString(2132019451)) }
        12 -> (o as Int).let { context.resources.getString(it) }
        // Each item must be an Int resource id, resolved through index 12. The separator goes only
        // between items, so for items a and b the result is a + "\n\t•\t" + b, with no bullet
        // before a.
        13 -> ((o as HomeState).items as Iterable<*>).joinToString(
                separator = "\n\t•\t",
                transform = BindingFactory(context, 12) as (Any?) -> CharSequence,
            )
        14 -> EnvironmentRepository(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        15 -> HttpClientProvider(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        else -> ApiClientFactory(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
    }
}
