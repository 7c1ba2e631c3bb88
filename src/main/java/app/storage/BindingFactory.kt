/*
 * Turns an integer index into one dependency-injection step: most indexes build a service over the
 * passed binding scope's container, 11 and 12 read string resources, and 7 registers preference
 * bindings on a Kodein builder. Indexes 8, 9, 13 and negative indexes also reach the else branch
 * and build an ApiClientFactory.
 */
package app.storage

import android.content.Context
import android.preference.PreferenceManager
import app.analytics.AnalyticsLogger
import app.analytics2.AnalyticsTracker
import android.app.Application
import app.auth2.ApiClientFactory
import app.auth2.EnvironmentRepository
import app.di2.KodeinAwareImpl
import app.network3.HttpClientProvider
import app.preferences.PreferenceStorage
import app.security.SecurePreferencesFactory
import app.sync.BeforeAfterRepository
import app.sync.FileDownloadScheduler
import app.notification.local.ScanAlarmScheduler
import app.sync.VersionManager
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

/**
 * Each instance builds one thing, chosen by index. Any index above 15 builds an ApiClientFactory.
 * Kinds 8, 9 and 13 are in DetachedBindingFactory.
 */
class BindingFactory(val context: Context, val index: Int) : (Any?) -> Any? {
    /**
     * The index 7 casts hold because a function type with a receiver takes that receiver as its
     * first argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (index) {
        // Indexes 0-4, 10, 14, 15 and the default branch need a NoArgBindingKodein and throw
        // ClassCastException for anything else.
        0 -> FileDownloadScheduler(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        1 -> ScanAlarmScheduler(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        2 -> FileStore(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        3 -> VersionManager(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        4 -> BeforeAfterRepository(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        // Index 5 ignores o and reads the default shared preferences, named APP.
        5 -> PreferenceStorage(
                PreferenceManager.getDefaultSharedPreferences(context),
                "APP",
            )
        6 -> SecurePreferencesFactory(context)
        7 -> {
                // Index 7 needs a Kodein.Builder and returns Unit, so it only adds bindings as a
                // side effect.
                val builder = o as Kodein.Builder
                // Each lookup with a name opens the private SharedPreferences file of that name.
                builder.bind<PreferenceStorage>() with builder.factory { name: String -> PreferenceStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE), name) }
                // Provider: index 5 runs on every retrieval, giving a new PreferenceStorage each
                // time.
                builder.bind<PreferenceStorage>("app") with builder.provider(
                    BindingFactory(context, 5) as NoArgBindingKodein.() -> PreferenceStorage,
                )
                // Singleton: index 6 runs once, on first retrieval, and the result is reused.
                builder.bind<SecurePreferencesFactory>() with builder.singleton(
                    BindingFactory(context, 6) as NoArgBindingKodein.() -> SecurePreferencesFactory,
                )
                Unit
            }
        10 -> {
                // Both trackers share one KodeinAwareImpl, and context must be an Application or
                // the cast throws.
                val ctx = KodeinAwareImpl((o as NoArgBindingKodein).container)
                listOf(
                    AnalyticsTracker(ctx, context as Application),
                    AnalyticsLogger(ctx),
                )
            }
        // Formats resource id o with one argument, which is the string of another fixed resource
        // id.
        11 -> (o as Int).let { context.getString(it, context.getString(2132019451)) }
        12 -> (o as Int).let { context.resources.getString(it) }
        14 -> EnvironmentRepository(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        15 -> HttpClientProvider(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
        else -> ApiClientFactory(context, KodeinAwareImpl((o as NoArgBindingKodein).container))
    }
}
