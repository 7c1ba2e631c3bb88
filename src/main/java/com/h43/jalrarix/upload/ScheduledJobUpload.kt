/*
 * Runs one scheduled upload as a WorkManager coroutine worker that can be promoted to a foreground
 * notification. doWork first calls fetch on the injected UploadWorker. It then binds
 * UploadForegroundService and suspends until the UploadServiceConnection invokes its callback with
 * the worker Result. Whatever happens, the finally block calls unbindUploadService. That clears
 * the callback, cancels the shared scope and releases the binding, so a worker instance waits for
 * one bound result per run.
 */
package com.h43.jalrarix.upload

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.logging.ClinicLoggerFactory
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.business.UploadWorker
import app.notification.NotificationFactory as FileDownloadNotificationManager
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ScheduledJobUpload(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), KodeinInjected {

    override val injector = KodeinInjector()

    private val logger by ClinicLoggerFactory.lazyLogger(this)

    private val uploadWorker: UploadWorker by instance()
    private val notificationManager: FileDownloadNotificationManager by instance()
    private val crashlyticsWrapper: CrashlyticsWrapper by instance()

    /**
     * The scope runs on the main dispatcher. With a SupervisorJob, one failed child does not
     * cancel its siblings. It is cancelled only in unbindUploadService, after which it accepts no
     * new work.
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    // The scope the service connection follows the upload in (cancelled on unbind).
    internal val uploadScope: CoroutineScope get() = coroutineScope

    init {
        inject(applicationContext.appKodein())
    }

    /**
     * Holds the value bindService returned, so unbindService is only called for a binding the
     * system accepted.
     */
    private var bound = false
    private var serviceConnection: UploadServiceConnection? = null

    /**
     * Does nothing beyond clearing the field when no connection was stored or the bind was
     * refused.
     */
    private fun unbindUploadService() {
        logger.i { "unbindUploadService" }
        serviceConnection?.let {
            if (bound) {
                // Drops the callback so the connection no longer holds the continuation of a wait
                // that has already ended.
                it.callback = null
                logger.i { "cancelling upload scope" }
                coroutineScope.cancel()
                // Android throws IllegalArgumentException when the connection is not registered.
                // The error is logged and recorded instead of escaping from the finally block and
                // replacing the worker's result.
                try {
                    applicationContext.unbindService(it)
                } catch (e: IllegalArgumentException) {
                    logger.e { "unbindService failed" }
                    crashlyticsWrapper.recordException(e)
                }
                bound = false
            }
        }
        serviceConnection = null
    }

    override suspend fun doWork(): Result {
        logger.i { "doWork" }
        uploadWorker.fetch()
        return try {
            // Suspends until the bound upload service reports the result
            suspendCoroutine { cont ->
                val connection = UploadServiceConnection(this).apply {
                    // BIND_AUTO_CREATE starts the service if needed. The returned flag decides
                    // whether unbinding happens later.
                    applicationContext.bindService(
                        Intent(applicationContext, UploadForegroundService::class.java),
                        this,
                        Context.BIND_AUTO_CREATE
                    ).let { bound = it }

                    // The callback's argument is the value the suspended doWork returns as its
                    // Result.
                    callback = {
                        cont.resume(it)
                    }
                }

                // Stored so the finally block can reach the connection, even if the coroutine is
                // cancelled while suspended.
                this.serviceConnection = connection
            }
        } finally {
            unbindUploadService()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo =
        notificationManager.buildReminderNotification(applicationContext).run {
            // On Android Q and later, the foreground type declared in the manifest is passed.
            // Older versions get 0, since the typed ForegroundInfo argument is not used there.
            ForegroundInfo(
                notificationId,
                notification,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST else 0
            )
        }
}
