/*
 * Serves as the application entry point: it times its own onCreate in the app start metrics, then
 * sets up dependency lookup, activity tracking, crash reporting, notification channels and support
 * chat, and starts a background cleanup. Every service is pulled from a Kodein graph that is built
 * lazily from KodeinModule. The cache check reads accounts and their flags from that same graph
 * and suspends until the account flow emits.
 */
package com.h43.jalrarix

import android.os.SystemClock
import base.BaseApplication
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.lazy
import coroutines.CoroutineLauncher
import io.intercom.android.sdk.Intercom
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import app.logging.ClinicLogger
import kotlinx.coroutines.flow.first
import app.notification.local.LocalNotificationManager
import app.notification.local.NotificationChannelList
import app.data.sync.UpdateDeviceScheduler
import startup.AppCleanup
import startup.KodeinModule
import app.tooth.support.ForegroundTracker
import app.sync.AccountManager
import app.sync.AppUpdateChecker
import app.sync.ApplicationEventHandler
import app.sync.CleanupStoreProvider
import textfield.TextFieldListener

open class DMApp : BaseApplication(), KodeinAware {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Stays unbuilt until forced in onCreate, so the logger is created before the base class's
     * onCreate runs.
     */
    private val initializer = lazy { ClinicLogger.create(this) }

    val appLifecycle = UpdateDeviceScheduler(this)

    /**
     * The graph is built on first access, not at construction, so this application instance is
     * fully constructed when KodeinModule receives it.
     */
    final override val kodein by Kodein.lazy(f = KodeinModule(this, 6))

    final override fun onCreate() {
        // marks the start of onCreate in the performance metrics
        val createStart = SystemClock.uptimeMillis()
        val startMetrics = AppStartMetrics.getInstance()
        val applicationOnCreate = startMetrics.applicationOnCreateTimeSpan
        // A zero start means no start was recorded yet, so an earlier recorded start is kept and
        // the foreground check is registered only in that case.
        if (applicationOnCreate.startUptimeMs == 0L) {
            applicationOnCreate.setStartedAt(createStart)
            startMetrics.registerApplicationForegroundCheck(this)
        }

        initializer.value // initialized before super.onCreate()

        super.onCreate()

        val eventHandler = kodein.instance<ApplicationEventHandler>()
        // Registered during onCreate, before activities are created, so the tracker receives
        // callbacks from the first activity onward.
        registerActivityLifecycleCallbacks(ForegroundTracker(eventHandler))

        SentryAndroid.init(this, AndroidLogger(), TextFieldListener(1))

        val localNotifications: LocalNotificationManager = kodein.instance<LocalNotificationManager>()
        localNotifications.createNotificationChannels("GENERIC_GROUP",
                resources.getString(NotificationChannelList.channels.name),
                NotificationChannelList.channels.channels, true)

        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")

        val updateChecker = kodein.instance<AppUpdateChecker>()
        val storeProvider = kodein.instance<CleanupStoreProvider>()
        // The cleanup runs in a new scope, so onCreate returns without waiting for it and the end
        // time below excludes it.
        CoroutineLauncher.launch(CoroutineLauncher.createScope()) {
            AppCleanup(updateChecker, storeProvider, this@DMApp).run()
        }

        // marks the end of onCreate in the performance metrics
        val createEnd = SystemClock.uptimeMillis()
        val endMetrics = AppStartMetrics.getInstance()
        // javaClass is the runtime class, so for DMApp the description is
        // "com.h43.jalrarix.DMApp.onCreate", while a subclass records its own name.
        if (endMetrics.applicationOnCreateTimeSpan.hasNotStopped()) {
            val description = javaClass.name + ".onCreate"
            val onCreateSpan = endMetrics.applicationOnCreateTimeSpan
            onCreateSpan.description = description
            onCreateSpan.setStoppedAt(createEnd)
        }
    }

    suspend fun shouldClearGlideDiskCache(): Boolean {
        val accountManager = kodein.instance<AccountManager>()
        // first() takes only the current emission and suspends until one arrives.
        val accounts = accountManager.accountsFlow.first()
        // No accounts, or a null list, means nothing to migrate, so the cache is not cleared.
        if (accounts.isNullOrEmpty()) return false
        // The first account whose migrations match returns true at once. Accounts after it are not
        // read in this call.
        for (account in accounts) {
            val migrations = accountManager.getFlags(account.accountId)
            // An exact string match: any other version string does not trigger clearing.
            val shouldClear = migrations.any { it.version == "7.27.0" }
            if (shouldClear) return true
        }
        return false
    }
}
