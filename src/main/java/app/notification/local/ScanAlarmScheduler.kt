/*
 * Schedules and cancels per-patient scan reminder alarms through AlarmManager. A JSON array of
 * what was scheduled is kept in SharedPreferences so the alarms can be cancelled later.
 * scheduleAlarm checks timing against the scan's expiry window, builds AlarmIds and AlarmToSet,
 * cancels any alarm with the same combined id, drops the stored entry with the same suffix, sets
 * the alarm and appends a new stored entry. Entries live under the patient id for upload reminders
 * and under the patient id plus "one_hour" for deadline alarms; clearStoredAlarms walks both keys,
 * cancels each entry and removes the key. The preferences come from the notification store's
 * target, which must be a PreferenceStorage.
 */
package app.notification.local

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.analytics.client.AnalyticsClient
import app.capture.Scan
import app.capture.ScanType
import app.domain.user.AlarmIds
import app.domain.user.AlarmToSet
import app.domain.user.NotificationTarget
import app.logging.ClinicLogger
import app.preferences.PreferenceStorage
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.h43.jalrarix.R
import com.h43.jalrarix.notification.LocalAlarmBroadcastReceiver
import java.util.Date

class ScanAlarmScheduler(private val context: Context, override val kodein: Kodein) : KodeinAware {
    /**
     * Supplies the preference store, alarm cancellation, analytics base parameters and the Context
     * used later for the PendingIntent and AlarmManager.
     */
    private val alarmStore: AlarmNotificationManager = kodein.instance()
    private val logger = ClinicLogger.create(this)

    fun clearStoredAlarms(scan: Scan) {
        logger.debug("Clear stored alarms for scan ${scan.persistenceId}")
        for (gid in listOf(scan.patient.id.toString(), scan.patient.id.toString() + "one_hour")) { // the upload reminder's key, then the deadline alarms' (scheduleAlarm)
        // The cast throws ClassCastException if the store's target is not a PreferenceStorage.
        val prefs = (alarmStore.localNotificationStore.target as PreferenceStorage).sharedPreferences
        // loadStoredAlarms writes "[]" under a missing key, so the loop below sees an empty array
        // and the key is then removed anyway.
        val storedAlarms = loadStoredAlarms(prefs, gid)
        for (element in JsonParser.parseString(storedAlarms ?: "[]").asJsonArray) {
            alarmStore.cancelHelper.debug("Cancelling stored alarm $element")
            // Each stored entry must be a JSON object; any other element makes this cast throw.
            val alarmSpec = element as JsonObject
            val alarmId = alarmSpec.get("alarm_id")?.asString ?: ""
            val notificationId = alarmSpec.get("notification_id")?.asString ?: ""
            alarmStore.cancelAlarm(alarmId, notificationId)
        }
        // Passing null to putString removes the key, so the group starts empty on the next
        // scheduleAlarm.
        prefs.edit().putString(gid, null).apply()
        AnalyticsClient.track(
                "clearStoredAlaramWithPrefix",
                HashMap(alarmStore.analytics.baseEventParams()) + listOf("prefix" to gid, "category" to "notification"))
        }
    }

    // type: 1 = upload reminder, 2 = one hour left, 3 = thirty minutes left
    fun scheduleAlarm(timestamp: Long, scan: Scan, type: Int, deadline: Long?) {
        // The past-time check and the expiry arithmetic both use this single clock reading.
        val now = System.currentTimeMillis()
        if (timestamp < now) {
            logger.i { "refusing to schedule an alarm at ${Date(timestamp)} in the past for scan ${scan.persistenceId}" }
            return
        }
        val scanStartTime = scan.capture?.startDate
        if (scanStartTime == null) {
            logger.e { "unexpected missing scanCapture.startDate when attempting to set alarm" }
            return
        }
        // Whole minutes left in Scan.EXPIRY_WINDOW since capture started; integer division drops
        // partial minutes. For example, with a 90-minute window and a start 40.5 minutes ago, 90 -
        // 40 = 50 minutes remain.
        val timeLeftBeforeExpiryInMinutes = Scan.EXPIRY_WINDOW.inWholeMinutes - (now - scanStartTime.time) / 60000
        if (timeLeftBeforeExpiryInMinutes <= 0) {
            logger.i { "refusing to schedule an alarm after expiry" }
            return
        }
        // The thirty-minute alarm is skipped once 30 or fewer minutes remain; with 50 left it goes
        // ahead.
        if (type == 3 && timeLeftBeforeExpiryInMinutes <= 30) {
            logger.i { "alarm30Min is not necessary because we're already past 30 minutes before expiry" }
            return
        }
        // Minutes put into the message text, counted now rather than when the alarm fires: with 50
        // left, type 3 shows 20 and type 2 shows 50.
        val minuteExpiryLong = when (type) {
            3 -> timeLeftBeforeExpiryInMinutes - 30
            else -> timeLeftBeforeExpiryInMinutes
        }

        val patient = scan.patient
        // Upload reminders are grouped under the bare patient id; types 2 and 3 share the id plus
        // "one_hour", which is also the second key clearStoredAlarms reads.
        var gid = patient.id.toString()
        val targetTitle = when (type) {
            2, 3 -> {
                gid += "one_hour"
                // The time-remaining string is inserted into the deadline pattern and prefixed
                // with the trimmed app name; upload reminders get an empty title.
                val pattern = context.getString(R.string.device_notification_scan_deadline)
                val timeLeftPattern = context.getString(R.string.device_notification_time_remaining_in_minutes, minuteExpiryLong)
                val deadlineText = String.format(pattern, timeLeftPattern)
                context.getString(R.string.app_name).trim() + " " + deadlineText
            }
            else -> ""
        }

        val target = when (type) {
            2, 3 -> {
                // Deadline alarms open the patient list when any step is a SCANBOX scan, otherwise
                // the scan list; upload reminders always open the patient list.
                if (scan.steps.any { it.scanType == ScanType.SCANBOX }) {
                    NotificationTarget.PATIENT_LIST
                } else {
                    NotificationTarget.SCAN_LIST
                }
            }
            else -> {
                NotificationTarget.PATIENT_LIST
            }
        }
        val doctor = patient.backingAccount
        // A type other than 1, 2 or 3 gets through the checks above and throws here.
        val suffix = when (type) {
            1 -> "upload"
            2 -> "1h_left"
            3 -> "30min_left"
            else -> throw NullPointerException()
        }
        val alarmIds = AlarmIds(
                prefix = gid,
                type_suffix = suffix,
                channelGroupId = doctor.id.toString(),
                groupName = doctor.name,
                target = target)
        val alarmToSet = AlarmToSet(
                date = timestamp,
                alarmIds = alarmIds,
                message = "${patient.firstName} ${patient.lastName}, $targetTitle",
                parameters = hashMapOf("patientUserId" to patient.userId.toString(),
                        "userId" to doctor.accountId.toString()),
                repeatInterval = deadline)

        logger.i { "Setting alarm $alarmToSet at ${Date(timestamp)}" }
        // Cancels any alarm already set under the same combined id before it is replaced.
        alarmStore.cancelAlarm(alarmIds.getCombinedId(), gid)

        // Drop the stored alarm of this group that has the same suffix
        val prefs = (alarmStore.localNotificationStore.target as PreferenceStorage).sharedPreferences
        // Only the first entry with a matching alarm_suffix is removed, so rescheduling a type
        // leaves one entry for it; if nothing matches, the preferences are not touched here.
        val storedForGroup = loadStoredAlarms(prefs, gid)
        if (storedForGroup != null) {
            val alarms = JsonParser.parseString(storedForGroup).asJsonArray
            val index = alarms.indexOfFirst {
                val alarm = it.asJsonObject
                alarm.has("alarm_suffix") && alarm.get("alarm_suffix").asString == suffix
            }
            if (index >= 0) {
                alarms.remove(index)
                if (alarms.size() > 0) {
                    prefs.edit().putString(gid, alarms.toString()).apply()
                } else {
                    prefs.edit().putString(gid, "[]").apply()
                }
            }
        }

        val storeContext = alarmStore.context
        val intent = Intent(storeContext.applicationContext, LocalAlarmBroadcastReceiver::class.java)
        // These extras are what LocalAlarmBroadcastReceiver gets when the alarm fires; the channel
        // id is the doctor's id plus "-scan".
        intent.putExtra("params", alarmToSet.parameters)
        intent.putExtra("message", alarmToSet.message)
        intent.putExtra("channel_id", alarmIds.channelGroupId + "-scan")
        intent.putExtra("group_id", alarmIds.channelGroupId)
        intent.putExtra("group_name", alarmIds.groupName)
        intent.putExtra("id", alarmIds.prefix)
        intent.putExtra("target", alarmIds.target.name)
        // Every PendingIntent uses request code 0, so this action, set to the combined id, is what
        // keeps alarms of different patients and types apart; FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent.
        intent.action = alarmIds.getCombinedId()
        val broadcast = PendingIntent.getBroadcast(
                storeContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = storeContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val triggerAt = alarmToSet.date
        alarmStore.cancelHelper.debug("Setting alarm at ${Date(triggerAt)} with $broadcast")
        AnalyticsClient.track(
                "settingAlarm",
                HashMap(alarmStore.analytics.baseEventParams()) + listOf(
                        "version" to "Android version M or after (allowWhileIdle)",
                        "alarmToSet" to alarmToSet.toString(),
                        "category" to "notification"))
        // RTC_WAKEUP with setAndAllowWhileIdle wakes the device and may fire during Doze, though
        // the system can deliver it later than triggerAt.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)

        val storedAlarm = JsonObject()
        storedAlarm.addProperty("alarm_suffix", suffix)
        storedAlarm.addProperty("alarm_id", alarmIds.getCombinedId())
        storedAlarm.addProperty("notification_id", alarmIds.prefix)
        // Re-reading works because apply() updates the in-memory preferences at once, so this read
        // already lacks the replaced entry.
        val storedForPrefix = JsonParser.parseString(loadStoredAlarms(prefs, alarmIds.prefix) ?: "[]").asJsonArray
        storedForPrefix.add(storedAlarm)
        prefs.edit().putString(alarmIds.prefix, storedForPrefix.toString()).apply()
        AnalyticsClient.track(
                "saveAlarm",
                HashMap(alarmStore.analytics.baseEventParams()) + listOf(
                        "prefix" to alarmIds.prefix,
                        "notification" to storedAlarm.toString(),
                        "category" to "notification"))
    }

    // Returns the stored JSON array for the key, initialising it to an empty array when absent
    private fun loadStoredAlarms(prefs: SharedPreferences, key: String): String? {
        // Reading a missing key creates it as "[]", so every key read through here exists
        // afterwards.
        if (!prefs.contains(key)) {
            prefs.edit().putString(key, "[]").apply()
            return "[]"
        }
        return prefs.getString(key, null)
    }
}
