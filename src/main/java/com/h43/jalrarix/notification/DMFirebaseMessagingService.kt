/*
 * Receives push messages, turns their data payload into a notification request for
 * AlarmScheduler.showNotification, and on each new token stores it in ConfigProvider and
 * subscribes the device to the global topic. The injected fields are only usable after onCreate
 * has run inject, so both callbacks depend on that order. The target account comes from
 * AccountManager using the device id and role, with the user id as the fallback.
 */
package com.h43.jalrarix.notification

import app.sync.AccountManager
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import app.domain.user.AlarmScheduler
import app.domain.user.ConfigProvider
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import logging.lazyLogger

open class DMFirebaseMessagingService : FirebaseMessagingService(), KodeinInjected {

    override val injector = KodeinInjector()
    private val localNotificationManager: AlarmScheduler by instance()
    private val crashlyticsWrapper: CrashlyticsWrapper by instance()
    private val logger = lazyLogger(this)
    private val deviceInfos: ConfigProvider by instance()
    private val accountsStore: AccountManager by instance()

    companion object {
        private val globalTopic = "global"
    }

    override fun onCreate() {
        super.onCreate()
        // Every field declared with by instance() resolves through this injector, so none of them
        // may be read before this call.
        inject(appKodein())
        logger.value.d("onCreate") { "service created" }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.value.d("onMessageReceived") { message.data.toString() }

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            val notificationData = message.data

            val notificationMessage = notificationData["message"] as String?
            val userId = notificationData["to_user_id"] as String?
            val deviceId = notificationData["to_id"] as String?
            val deviceRole = notificationData["to_role"] as String?
            val patientId = notificationData["about_patient_id"] as String?
            val eventType = notificationData["event_type"] as String?

            if (userId == null) {
                // A payload without to_user_id logs the whole message and records a non-fatal
                // exception, and no notification is shown.
                crashlyticsWrapper.log("trying to show notification with content: $message")
                crashlyticsWrapper.recordException(RuntimeException("userId from notification was null"))
                return
            }

            // Resolves the local account targeted by the notification, falling back to the user id
            val accountId = runBlocking { accountsStore.findAccountId(deviceId, deviceRole) }
                    ?: userId.toInt()

            // The id depends only on the user, so all messages for user "42" share the id
            // "42-message".
            val notificationId = "$userId-message"
            // An about_patient_id of "7" becomes 7, and an absent one stays null.
            val intentKey = patientId?.toInt()

            // A null or empty message text is dropped silently, after the account lookup has
            // already run.
            if (notificationMessage.isNullOrEmpty()) {
                return
            }

            // The message id falls back to "nullId" when the platform supplies none. The extras
            // map carries the resolved account and not the raw user id.
            localNotificationManager.showNotification(userId,
                            notificationMessage,
                            notificationId,
                            message.messageId ?: "nullId",
                            HashMap(mapOf("userId" to accountId,
                                    "patientId" to intentKey,
                                    "eventType" to eventType,
                                    "LOCAL" to false)))
        }
    }

    override fun onNewToken(token: String) {
        logger.value.d("onTokenRefresh") { "token refresh" }

        logger.value.d("onTokenRefresh") { "saving token" }
        // The token is stored before the topic subscription, so it is saved even if subscribing
        // does not complete.
        deviceInfos.notificationToken = token

        FirebaseMessaging.getInstance().subscribeToTopic(globalTopic)
    }
}
