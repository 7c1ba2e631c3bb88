/*
 * Runs as a bound service that exposes the upload controller and watches upload progress. A binder
 * wrapping the controller is returned to clients. From onCreate, the service collects the
 * UploadWorker progress flow on a main-thread scope. It keeps the latest state and compares each
 * new state with the previous one. On a completed, idle or blocked state, it leaves the foreground
 * and may post a local notification for the scan that was uploading. onDestroy cancels the
 * collection.
 */
package com.h43.jalrarix.upload

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.capture.Scan
import app.logging.ClinicLoggerFactory
import app.data.sync.UploadBinder
import app.domain.user.NotificationTarget
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import app.storage.UploadBlocked
import app.storage.UploadCompleted
import app.storage.UploadIdle
import app.storage.UploadState
import com.h43.jalrarix.business.UploadWorker
import app.storage.UploadingState
import app.notification.local.LocalNotificationManager
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashMap
import resources.ResourceLookup

class UploadForegroundService : Service(), KodeinInjected {

    override val injector = KodeinInjector()

    private val logger by ClinicLoggerFactory.lazyLogger(this)

    private val localNotificationManager: LocalNotificationManager by instance()
    private val uploadWorker: UploadWorker by instance()
    private val crashlyticsWrapper: CrashlyticsWrapper by instance()

    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Starts as UploadIdle, so the first state received is compared against idle, and a
     * notification is never posted for it.
     */
    private var status: UploadState = UploadIdle

    override fun onBind(intent: Intent?): IBinder =
        UploadBinder(uploadWorker.controller())

    override fun onCreate() {
        super.onCreate()
        inject(appKodein())
        logger.i { "onCreate" }
        // The .catch operator also covers exceptions thrown inside onEach. After catching one, it
        // records the error and collection ends, so later states are not observed.
        coroutineScope.launch {
            uploadWorker.progress
                .onEach {
                    val oldStatus = status
                    status = it
                    // UploadingState, and any other state not listed, only updates status.
                    // Completed, idle and blocked all remove the foreground notification.
                    when (it) {
                        is UploadCompleted,
                        is UploadIdle, is UploadBlocked -> stopForegroundAndNotify(it, oldStatus)
                        else -> Unit
                    }
                }
                .catch { throwable ->
                    logger.e { "uploadErrorHandler : $throwable" }
                    crashlyticsWrapper.recordException(throwable)
                }
                .collect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.w { "onDestroy" }
        // Stops the progress collection, so the flow does not outlive the service.
        coroutineScope.cancel()
    }

    private fun stopForegroundAndNotify(newStatus: UploadState, previousStatus: UploadState) {
        logger.w {
            "showing notification on status: $newStatus"
        }
        crashlyticsWrapper.log("stopping foreground with newStatus: $newStatus, previousStatus: $previousStatus")

        // STOP_FOREGROUND_REMOVE also removes the ongoing notification, whether or not a new one
        // follows.
        stopForeground(STOP_FOREGROUND_REMOVE)
        // A notification is posted only when the previous state was UploadingState. For example,
        // uploading then completed posts the uploaded message, and uploading then blocked posts
        // the blocked message. Idle then completed, or uploading then idle, posts nothing.
        if (previousStatus is UploadingState && newStatus is UploadCompleted) {
            showNotification(previousStatus.scan.buildNotification("notification_title_uploaded"))
        }

        if (previousStatus is UploadingState && newStatus is UploadBlocked) {
            showNotification(previousStatus.scan.buildNotification("scan_upload_blocked_notif_message"))
        }
    }

    /**
     * Builds the data from the patient's backing account. One id combines the scan's persistenceId
     * with "-upload", another combines accountId with "-scan", and the message is stored as a
     * resource key. The data map also carries the userId and a LOCAL flag.
     */
    private fun Scan.buildNotification(message: String) = patient.backingAccount.run {
        UploadNotificationData(
            accountId.toString(),
            phone,
            "${this@buildNotification.persistenceId}-upload",
            "$accountId-scan",
            message,
            HashMap(mapOf("userId" to accountId, "LOCAL" to true))
        )
    }

    /**
     * The message key is resolved to text through ResourceLookup. If the lookup returns null, an
     * empty body is sent.
     */
    private fun showNotification(notificationData: UploadNotificationData) {
        localNotificationManager
            .let { manager ->
                manager.scheduleAlarm(
                    channelId = notificationData.channelId,
                    messageBody = ResourceLookup.lookup(this, notificationData.messageKey) ?: "",
                    groupName = notificationData.phoneNumber,
                    notificationId = notificationData.notificationId,
                    data = notificationData.data,
                    groupId = notificationData.id,
                    payload = NotificationTarget.PATIENT_LIST
                )
            }
    }
}
