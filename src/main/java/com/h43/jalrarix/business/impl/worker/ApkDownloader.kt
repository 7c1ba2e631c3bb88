package com.h43.jalrarix.business.impl.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory as LoggerFactory
import app.worker.progress.ProgressReporter
import app.notification.NotificationFactory
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import app.sync.AppUpdateChecker

/**
 * Downloads the app update as WorkManager work and publishes its progress under the "PROGRESS_PERCENT"
 * key.
 */
class ApkDownloader(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KodeinAware {
    override val kodein: Kodein = appContext.appKodein()
    private val logger: ClinicLogger = LoggerFactory.create(this)
    private val errorReporter: CrashlyticsWrapper = instance()
    private val apkRepository: AppUpdateChecker = instance()
    private val notificationFactory: NotificationFactory = instance()

    override suspend fun doWork(): Result {
        // Every failure is logged and reported, then turned into retry, so this worker never ends
        // in failure and WorkManager reschedules it with its backoff policy.
        // ProgressReporter publishes the percentage under "PROGRESS_PERCENT", the key WorkStateMapper reads.
        return apkRepository.checkForUpdate(ProgressReporter(this, 0)).onFailure {
            logger.w("an error occurred while downloading the apk", it)
            errorReporter.recordException(it)
        }.fold(
            onSuccess = { Result.success() },
            onFailure = { Result.retry() },
        )
    }

    /**
     * Supplies the notification shown while this work runs in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = notificationFactory.buildErrorNotification(applicationContext)
        return ForegroundInfo(
            notification.notificationId,
            notification.notification,
            foregroundServiceType
        )
    }

    companion object {
        // From Android Q on, the service type declared in the manifest is used.
        private val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST else 0
    }
}
