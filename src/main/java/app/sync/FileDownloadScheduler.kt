/*
 * Gets a patient's file from a local store or, when it is missing, downloads it with a WorkManager
 * worker and suspends until the file appears or the work fails. Enqueueing, cancelling and
 * observing all use the same unique work key, the url's hashCode as a string, so these calls must
 * keep deriving it the same way. Work state comes from observeWorkInfo, which maps the unique
 * work's WorkInfo list to a DownloadState. The showSnack flag decides whether offline or failed
 * attempts call the dispatcher's interruption callback and whether running work is kept or
 * restarted.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.lifecycle.asFlow
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.business.impl.worker.FileDownloader
import di.AppKodein
import app.domain.user.ConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import model.PatientSession
import model.userId
import progress.CancelledState
import progress.DownloadState
import progress.DownloadedState
import app.worker.progress.DownloadingState
import app.worker.progress.ErrorState
import progress.IdleState
import progress.toDownloadState
import app.storage.FileStore as DownloadStoreHolder
import app.flow2.ActionDispatcher
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Downloads files through a WorkManager worker and observes the state of that work.
 * The unique work name of a download is the hash code of its url.
 */
class FileDownloadScheduler(context: Context, kodein: AppKodein) : KodeinAware, services.AttachmentService {

    override val kodein: Kodein = kodein
    val context: Context = context
    val downloadStore: DownloadStoreHolder = kodein.instance()
    val settings: ConfigProvider = kodein.instance()

    suspend fun getOrDownloadFile(patient: PatientSession,
                                  url: String,
                                  showSnack: Boolean,
                                  dispatcher: ActionDispatcher): File? {
        // A stored file is returned at once, and no work is enqueued.
        val file = downloadStore.getFile(patient, url)
        if (file != null) {
            return file
        }
        // Even if enqueueDownload returns early because the device is offline, downloadFile still
        // waits on both flows.
        enqueueDownload(patient, url, showSnack, dispatcher::onDownloadInterrupted)
        return downloadFile(patient, url, showSnack, dispatcher)
    }

    /**
     * combine emits each time either flow emits, and firstOrNull stops at the first non-null
     * value. A present file wins over an ErrorState in the same emission. The call returns null on
     * error, or when the flows complete without a result.
     */
    suspend fun downloadFile(patient: PatientSession,
                             url: String, showSnack: Boolean,
                             dispatcher: ActionDispatcher): File? {
        val downloadedFile = downloadStore.observeFile(patient, url)
        // Makes sure onDownloadInterrupted is dispatched at most once per call, and only when
        // showSnack is false, even if ErrorState is emitted several times.
        var interrupted = false
        // Waits until either the file is available or the download has failed.
        val result = combine(observeWorkInfo(url), downloadedFile) { state, file ->
            when {
                file != null -> Result.success(file)
                state is ErrorState -> {
                    if (!showSnack && !interrupted) {
                        interrupted = true
                        dispatcher.onDownloadInterrupted()
                    }
                    Result.failure<File>(IllegalStateException(url))
                }
                else -> null
            }
        }.firstOrNull { it != null }
        // getOrNull turns the failure into null, so callers see an error the same way as no file.
        return result?.getOrNull()
    }

    override fun cancelDownload(url: String) {
        // Uses the same key as enqueueDownload, so it cancels the work for this url.
        WorkManager.getInstance(context).cancelUniqueWork(url.hashCode().toString())
    }

    override suspend fun isDownloadSucceeded(url: String): Boolean {
        // Work that is still running counts as succeeded. A null state, meaning no work info for
        // the key, counts as not succeeded.
        return when (observeWorkInfo(url).first()) {
            is DownloadedState, is DownloadingState -> true
            is CancelledState, is ErrorState, is IdleState, null -> false
        }
    }

    suspend fun enqueueDownload(patient: PatientSession, url: String, showSnack: Boolean,
                                dispatcher: () -> Unit) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capability = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // With no active network the capabilities are null, so the device counts as offline. Any
        // other transport, such as VPN alone, also counts as offline.
        val connected = capability != null &&
                (capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        // When offline and showSnack is true, the code goes on to enqueue, and the network
        // constraint holds the work until a network is available.
        if(!connected && !showSnack) {
            dispatcher.invoke()
            return
        }

        // With showSnack, existing downloaded or downloading work is kept. Otherwise it is
        // cancelled and enqueued again.
        if(isDownloadSucceeded(url)) {
            if(showSnack) {
                return
            }
            cancelDownload(url)
        }

        // When wifiOnly is true the work needs an unmetered network; otherwise any connected
        // network will do.
        val wifiOnly = settings.isWifiOnly()
        val key = url.hashCode().toString()
        // Passes showSnack to the worker under the key retry_allowed.
        val input = workDataOf(
            "url" to url,
            "userid" to patient.userId,
            "retry_allowed" to showSnack
        )
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .build()
        // Asks for expedited work, and when the expedited quota is used up the request runs as
        // normal work.
        val request = OneTimeWorkRequestBuilder<FileDownloader>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInitialDelay(0L, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setInputData(input)
            .build()
        // REPLACE cancels any unfinished work under this key before this request starts.
        WorkManager.getInstance(context).enqueueUniqueWork(key, ExistingWorkPolicy.REPLACE, request)
    }

    override fun observeWorkInfo(url: String): Flow<DownloadState?> {
        val key = url.hashCode().toString()
        // mapLatest drops an unfinished conversion when a newer WorkInfo list arrives.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(key).asFlow()
            .mapLatest { it.toDownloadState() }
    }
}
