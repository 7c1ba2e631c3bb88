/*
 * Runs one file download as a WorkManager job. doWork reads the user id, URL and retry flag from
 * the input data, looks up the account through AccountManager and passes it to
 * FileStore.downloadFile with a progress reporter. Any failure is logged and sent to Crashlytics,
 * then turned into a WorkManager result based on the error type and the retry flag.
 * getForegroundInfo supplies the notification WorkManager shows when the work runs in the
 * foreground.
 */
package com.h43.jalrarix.business.impl.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import app.domain.user.ServiceUnavailableError as Aligner
import app.domain.user.NetworkError as NetworkException
import app.domain.user.NetworkError as ServerException
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory as LoggerFactory
import app.worker.progress.ProgressReporter
import app.notification.NotificationFactory
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import app.storage.FileStore
import app.sync.AccountManager

/**
 * Downloads one file for one patient, taken from the "url" and "userid" inputs, and publishes
 * progress under "PROGRESS_PERCENT".
 */
class FileDownloader(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KodeinAware {

    override val kodein: Kodein = appContext.appKodein()
    @JvmField val logger: ClinicLogger = LoggerFactory.create(this)
    private val downloadStoreHolder: FileStore = instance()
    private val errorReporter: CrashlyticsWrapper = instance()
    private val notificationFactory: NotificationFactory = instance()
    private val urlRepository: AccountManager = instance()

    /**
     * Inside with(inputData) a bare this is the Data object, which is why the worker itself is
     * passed as this@FileDownloader.
     */
    override suspend fun doWork(): Result = with(inputData) {
        val url = getString("url")
        val userId = getInt("userid", -1)
        // A missing key or a non-Boolean value leaves retries allowed, so only an explicit false
        // turns retryable errors into final failures.
        val retryAllowed = keyValueMap["retry_allowed"] as? Boolean ?: true
        val patient = urlRepository.findAccount(userId)!!
        // ProgressReporter publishes the percentage under "PROGRESS_PERCENT", the key WorkStateMapper reads.
        downloadStoreHolder.downloadFile(patient, url!!, ProgressReporter(this@FileDownloader, 1)).onFailure {
            logger.w("an error occurred while downloading the file", it)
            errorReporter.recordException(it)
        }.fold(
            onSuccess = { Result.success() },
            onFailure = {
                when (it) {
                    // Without retries, maintenance is reported through the output data.
                    is Aligner -> if (!retryAllowed) Result.failure(workDataOf("is_maintenance" to true)) else Result.retry()
                    is NetworkException -> if (!retryAllowed) Result.failure() else Result.retry()
                    is ServerException -> if (!retryAllowed) Result.failure() else Result.retry()
                    else -> Result.failure()
                }
            },
        )
    }

    /**
     * WorkManager calls this when it needs a foreground notification for this work; the id and
     * notification from NotificationFactory.buildNotification are passed through unchanged.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = notificationFactory.buildNotification(applicationContext)
        return ForegroundInfo(
            notification.notificationId,
            notification.notification,
            foregroundServiceType
        )
    }

    /**
     * Computed once when the companion is first loaded, since the SDK level cannot change while
     * the process runs.
     */
    companion object {
        // From Android Q on, the service type declared in the manifest is used.
        private val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST else 0
    }
}
