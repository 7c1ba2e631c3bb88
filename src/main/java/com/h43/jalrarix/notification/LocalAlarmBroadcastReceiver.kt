/*
 * Runs when a scheduled alarm fires: it reads the notification fields from the intent extras,
 * rejects intents that lack the mandatory ones, and fills in missing group values. It then records
 * an analytics event and passes everything to AlarmScheduler.scheduleAlarm. For repeating alarms
 * it re-arms AlarmManager with the same intent for the next occurrence in the future, because each
 * alarm it sets fires only once. Injection happens inside onReceive, so the injected fields are
 * only valid after that call.
 */
package com.h43.jalrarix.notification

import app.analytics.client.AnalyticsClient
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import app.domain.user.AlarmScheduler
import app.domain.user.NotificationTarget
import java.util.Date
import java.util.HashMap
import app.logging.ClinicLoggerFactory
import app.analytics2.AnalyticsTracker

class LocalAlarmBroadcastReceiver : BroadcastReceiver(), KodeinInjected {

    override val injector = KodeinInjector()
    private val logger = ClinicLoggerFactory.lazyLogger(this)
    private val technicalLogger: AnalyticsTracker by instance()
    private val localNotificationManager: AlarmScheduler by instance()
    private val crashlyticsWrapper: CrashlyticsWrapper by instance()

    override fun onReceive(context: Context, intent: Intent) {
        // This must come before any read of technicalLogger, localNotificationManager or
        // crashlyticsWrapper.
        inject(context.appKodein())

        val message = intent.extras?.getString("message")
        val notificationId = intent.extras?.getString("id")
        val channelId = intent.extras?.getString("channel_id")
        var groupId = intent.extras?.getString("group_id")
        var groupName = intent.extras?.getString("group_name")
        // A missing target or an unknown name defaults to PATIENT_LIST, because valueOf throws on names
        // outside the enum.
        val target = try { intent.extras?.getString("target")?.let { NotificationTarget.valueOf(it) }
                ?: NotificationTarget.PATIENT_LIST } catch (e: Exception) { NotificationTarget.PATIENT_LIST }

        // Message, notification id and channel id are mandatory
        if (message == null || notificationId == null || channelId == null) {
            // Each missing value is logged separately and a non-fatal exception is recorded, then
            // the alarm is dropped without being shown or re-armed.
            crashlyticsWrapper.log("extras: ${intent.extras}")
            crashlyticsWrapper.log("message: $message")
            crashlyticsWrapper.log("notificationId: $notificationId")
            crashlyticsWrapper.log("channelId: $channelId")
            crashlyticsWrapper.recordException(RuntimeException("Received an alarm notification with missing mandatory arguments"))
            return
        }

        // Unlike the mandatory fields, missing group values do not stop the alarm. They are filled
        // in and still reported as a non-fatal exception.
        if (groupId == null || groupName == null) {
            crashlyticsWrapper.log("extras: ${intent.extras}")
            crashlyticsWrapper.log("groupId: $groupId")
            crashlyticsWrapper.log("groupName: $groupName")
            crashlyticsWrapper.log("going to try to make a new groupId from channelId: $channelId")
            if (groupId == null) {
                // The group id is the text before the first dash, so a channelId of "meds-morning"
                // gives "meds". A channelId with no dash is used whole.
                groupId = channelId.split("-")[0]
            }
            if (groupName == null) {
                groupName = "default"
            }
            crashlyticsWrapper.log("new groupId: $groupId")
            crashlyticsWrapper.recordException(RuntimeException("Received an alarm notification with missing arguments"))
        }

        // A missing params extra becomes null here and is replaced by an empty map when passed to
        // scheduleAlarm.
        val pendingIntentParams = intent.getSerializableExtra("params") as HashMap<String, String>?
        logger.value.d("receive messing in Local Alarm Broadcast Receiver") { "pendint itents params: $pendingIntentParams" }

        // The event adds a description and a category to the tracker's base parameters.
        AnalyticsClient.track("alarmReceived", technicalLogger.baseEventParams() + listOf("description" to "$message $notificationId, $channelId, $pendingIntentParams", "category" to "notification"))

        localNotificationManager.scheduleAlarm(groupId, message, channelId, notificationId, pendingIntentParams ?: HashMap<String, String>(), groupName, target)

        // A repeating alarm is scheduled again for its next occurrence after the current time
        if (intent.hasExtra("REPEAT_INTERVAL")) {
            logger.value.d("Repeating alarm handling") {"will set another repeating alarm" }
            // REPEATING_ALARM_ORIGINAL_TIME is never updated, so each firing starts again from the
            // first scheduled time. A missing value defaults to now and a missing interval
            // defaults to one day.
            var nextTime = intent.getLongExtra("REPEATING_ALARM_ORIGINAL_TIME", System.currentTimeMillis())
            val repeatInterval = intent.getLongExtra("REPEAT_INTERVAL", AlarmManager.INTERVAL_DAY)

            // Example: with an original time of 08:00 yesterday, a one-day interval and a current
            // time of 10:00 today, the loop adds two days and gives 08:00 tomorrow.
            while (Date(nextTime).before(Date())) {
                nextTime += repeatInterval
            }

            // Request code 0 with FLAG_UPDATE_CURRENT matches and updates an existing pending
            // intent for the same intent. Because the intent still carries REPEAT_INTERVAL, the
            // next firing reschedules again.
            val pending = PendingIntent.getBroadcast(context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val manager = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            logger.value.d("Repeating alarm handling") { "setting alarm time: ${Date(nextTime)}" }
            // setAndAllowWhileIdle fires once, even while the device is idle, so the repetition
            // continues only through this re-arming step.
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, pending)
        }
    }
}
