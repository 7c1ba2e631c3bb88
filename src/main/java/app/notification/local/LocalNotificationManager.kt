/*
 * Builds and posts Android notifications, and creates the channel groups and channels they are
 * posted on. scheduleAlarm launches a ShowNotification on a main-thread scope; that object calls
 * buildNotification, sends an analytics event, creates the group's channels and posts under the
 * id's hashCode, the same key cancelAlarm cancels by. buildNotification picks the tap target from
 * the data map: Doctor accounts get the doctor home screen, sometimes stacked under a deeper
 * screen, and other accounts get the payload's list screen. The upload, error and download
 * notifications use fixed ids on channels named "<group>-<type>", the same pattern
 * createNotificationChannels produces.
 */
package app.notification.local

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.analytics.client.AnalyticsClient
import app.analytics2.AnalyticsTracker as ContextData
import app.dispatch6.IntentExtras
import app.domain.user.AlarmScheduler
import app.domain.user.ChannelSpec
import app.domain.user.NotificationTarget
import app.logging.ClinicLoggerFactory
import app.model.Doctor
import app.notification.NotificationFactory
import app.notification.NotificationInfo
import app.scan4.NotificationEventType
import app.sync.AccountManager
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity
import com.h43.jalrarix.ui.home.DoctorHomeActivity
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.scan.ScanLibActivity
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import java.util.HashMap
import resources.ResourceLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LocalNotificationManager(private val context: Context, override val kodein: Kodein) :
    NotificationFactory, AlarmScheduler, KodeinAware {

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val logger = ClinicLoggerFactory.create(this)

    /**
     * Resolved from Kodein on first use, which comes from cancelAlarm or from ShowNotification's
     * analytics event.
     */
    val contextData: ContextData by lazy { kodein.instance<ContextData>() }

    private val crashlytics: CrashlyticsWrapper = kodein.instance()
    private val appConfig: AccountManager = kodein.instance()
    /**
     * SupervisorJob keeps one failed notification job from cancelling the scope, so later
     * scheduleAlarm calls still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun clearAll() {
        notificationManager.cancelAll()
    }

    override fun scheduleAlarm(groupId: String, messageBody: String, channelId: String,
                               notificationId: String, data: HashMap<*, *>, groupName: String, payload: NotificationTarget
    ) {
        // Returns at once; building, channel creation and posting happen later in the coroutine on
        // the main dispatcher.
        scope.launch(
            block = ShowNotification(
                this,
                messageBody,
                channelId,
                notificationId,
                data,
                payload,
                groupId,
                groupName
            )
        )
    }

    /**
     * Returns the notification without posting it; the caller picks the id and makes sure the
     * channel exists.
     */
    suspend fun buildNotification(
        messageBody: String,
        channelId: String,
        notificationId: String,
        data: HashMap<*, *>,
        payload: NotificationTarget
    ): Notification {
        // A push message's map holds the ids as Ints, a scan alarm's parameters (AlarmToSet) as
        // Strings: both are read as numbers.
        val patientUserId = data.get("patientUserId")?.toString()?.toIntOrNull()
        val userId = data.get("userId")?.toString()?.toIntOrNull()
        // Unlike the two ids above, patientId is taken only when stored as an Int; a String value
        // gives null, and targetPatientId then falls back to patientUserId.
        val patientId = data.get("patientId") as? Int
        // valueOf needs the exact enum constant name and throws IllegalArgumentException for any
        // other text; a missing or non-String eventType gives null.
        val notificationEventType: NotificationEventType? =
            (data.get("eventType") as? String)?.let { NotificationEventType.valueOf(it) }
        // The account is looked up only when userId parsed, so a null userId always leads to the
        // non-doctor branch.
        val account = userId?.let { appConfig.findAccount(it) }
        val pendingIntent: PendingIntent
        if (account != null && account is Doctor) {
            // account can only be non-null when userId was parsed, so userId is non-null here.
            val doctorUserId = userId!!
            // Prefers patientId over patientUserId; for example patientId 12 and patientUserId
            // "40" give 12.
            val targetPatientId = patientId ?: patientUserId
            val intent = Intent(context, DoctorHomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            IntentExtras.putUserId(doctorUserId, intent)
            // A deeper screen is opened only when a patient id and a known event type are both
            // present and the event is one of the listed types; otherwise only the home screen
            // opens.
            if (targetPatientId != null && notificationEventType != null && listOf(
                    NotificationEventType.PatientSentMessageToDoctor,
                    NotificationEventType.SupportSentMessageAboutPatient,
                    NotificationEventType.PlanningScanPublished,
                    NotificationEventType.PatientGoalOverdue,
                    NotificationEventType.TimeframeNotificationPublished,
                    NotificationEventType.ComfortScanPublished,
                    NotificationEventType.ComfortScanCancelledByPatient
                ).contains(notificationEventType)
            ) {
                // Target screen is chosen by the event type's ordinal
                val eventIntent: Intent = when (notificationEventType.ordinal) {
                    // Opens the message screen for the target patient on behalf of the doctor.
                    6 -> {
                        val messageIntent = Intent(context, MessageDoctorActivity::class.java)
                        IntentExtras.putUserId(doctorUserId, messageIntent)
                        messageIntent.putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", targetPatientId)
                        messageIntent
                    }
                    // Opens the scan center for the doctor; no patient id is passed.
                    17, 18 -> {
                        val scanCenterIntent = Intent(context, AdditionalScanCenterActivity::class.java)
                        IntentExtras.putUserId(doctorUserId, scanCenterIntent)
                        scanCenterIntent
                    }
                    // Opens the patient's info screen; any ordinal not matched above throws, and
                    // the exception leaves buildNotification before anything is posted.
                    3, 4, 5, 24 -> {
                        val patientIntent = Intent(context, PatientInfoActivity::class.java)
                        IntentExtras.putUserId(doctorUserId, patientIntent)
                        patientIntent.putExtra("com.h43.jalrarix.ui.patient.PATIENT_ID", targetPatientId)
                        patientIntent
                    }
                    else -> throw IllegalStateException("event not handle for doctor app")
                }
                // The home intent and its parents go on the stack first, then the event screen, so
                // Back from the event screen returns to the doctor home.
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.addNextIntentWithParentStack(eventIntent)
                // The request code is the patient id and FLAG_UPDATE_CURRENT replaces the extras
                // of a matching PendingIntent, so two notifications about patient 42 both open
                // with the latest extras.
                pendingIntent = stackBuilder.getPendingIntent(
                    targetPatientId,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // With no deep link, the request code is the patient id or 0, and FLAG_ONE_SHOT
                // lets the PendingIntent be used only once.
                pendingIntent = PendingIntent.getActivity(
                    context,
                    targetPatientId ?: 0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        } else {
            // Non-doctor accounts, and cases where no account is found, open the list screen
            // chosen by the payload.
            val activityClass = when (payload) {
                NotificationTarget.PATIENT_LIST -> AccountListActivity::class.java
                NotificationTarget.SCAN_LIST -> ScanLibActivity::class.java
            }
            val intent = Intent(context, activityClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The whole data map travels with the intent under "params".
            intent.putExtra("params", data)
            // The patient extra and the user id are added only when both ids parsed; with either
            // one missing, the intent carries only "params".
            if (patientUserId != null && userId != null) {
                intent.putExtra("DMConnectedPatientActivity_UserId", patientUserId)
                IntentExtras.putUserId(userId, intent)
            }
            // The request code is the parsed userId, or 0 when it is missing.
            pendingIntent = PendingIntent.getActivity(
                context,
                userId?: 0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel must exist for the notification to show on Android O and later, which is why
        // ShowNotification creates the channels before notify. BigTextStyle shows the full message
        // body when expanded, and auto-cancel removes the notification once tapped.
        val builder = NotificationCompat.Builder(this.context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
        val notification = builder.build()
        return notification
    }

    /**
     * Logs the cancellation, then cancels by the id string's hashCode, the same key
     * ShowNotification posts under, so the same string always reaches the same notification.
     */
    override fun cancelAlarm(notificationId: String) {
        AnalyticsClient.track(
            "clearNotificationWithId",
            HashMap(contextData.baseEventParams()) + listOf(
                Pair("notificationId", notificationId),
                Pair("category", "notification")
            )
        )
        notificationManager.cancel(notificationId.hashCode())
    }

    override fun buildReminderNotification(context: Context): NotificationInfo {
        // Posts to the group's upload channel and returns its fixed id; this method does not post
        // it.
        val builder = NotificationCompat.Builder(context, "GENERIC_GROUP-upload")
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(context.getString(R.string.upload_reminder))
        return NotificationInfo(664510482, builder.build())
    }

    override fun buildErrorNotification(context: Context): NotificationInfo {
        val builder = NotificationCompat.Builder(context, "GENERIC_GROUP-updates")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(context.getString(R.string.download_failed_notification))
        // Tapping opens the force-update screen; request code 0 and no update flag.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context, 0,
                Intent(context, ForceUpdateActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        return NotificationInfo(665510788, builder.build())
    }

    override fun buildNotification(context: Context): NotificationInfo {
        // No content intent is set, so tapping opens nothing; the same fixed id is returned on
        // every call.
        val builder = NotificationCompat.Builder(context, "GENERIC_GROUP-download")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(context.getString(R.string.downloading_scan))
        return NotificationInfo(665510787, builder.build())
    }

    override fun deleteAlarm(attributeName: String) {
        crashlytics.log("remove notification group for $attributeName")
        // Deleting a channel group also removes the channels inside it.
        notificationManager.deleteNotificationChannelGroup(attributeName)
    }

    override fun updatePhotos(
        transferId: String,
        transferName: String,
        channelSpecs: List<ChannelSpec>
    ) {
        // Recreation is allowed here, so missing groups or channels are only logged, never
        // reported as an error.
        createNotificationChannels(transferId, transferName, channelSpecs, true)
    }

    fun createNotificationChannels(
        groupId: String,
        groupName: String,
        channelSpecs: List<ChannelSpec>,
        allowChannelRecreation: Boolean
    ) {
        val mNotificationManager = notificationManager
        var shouldReport = false

        // The lookup only decides whether to report; the group is created below either way.
        val notificationChannelGroup = mNotificationManager.notificationChannelGroups.find { it.id == groupId }
        if (notificationChannelGroup == null) {
            crashlytics.log("notificationChannelGroup was null: creating it: $groupId")
            shouldReport = true
        }
        val channelGroup = NotificationChannelGroup(groupId, groupName)
        // Called every time; the system accepts an existing id, so calling this again for an
        // existing group does not fail.
        mNotificationManager.createNotificationChannelGroup(channelGroup)
        channelSpecs.forEach {
            // Channel ids follow "<groupId>-<type>"; for example group GENERIC_GROUP with type
            // upload gives "GENERIC_GROUP-upload", the channel buildReminderNotification posts to.
            val channelId = "$groupId-${it.type}"
            // As with the group, a missing channel only sets shouldReport; every spec's channel is
            // created below regardless.
            var channel = mNotificationManager.getNotificationChannel(channelId)
            if (channel == null) {
                crashlytics.log("notificationChannelGroup was null: creating it: $channelId")
                shouldReport = true
            }
            // Each channel gets its name from the spec's resource string and default importance,
            // and is tied to this group.
            channel = NotificationChannel(channelId, ResourceLookup.lookup(context, it.nameAsResourceString), NotificationManager.IMPORTANCE_DEFAULT).apply {
                group = channelGroup.id
            }
            mNotificationManager.createNotificationChannel(channel)
        }
        // Reports only when something was missing and recreation was not allowed: ShowNotification
        // passes false and gets a report on first creation, while updatePhotos passes true and
        // only logs.
        if (shouldReport && !allowChannelRecreation) {
            crashlytics.report(RuntimeException("NotificationChannel was null when it was supposed to exist, Was the system migrated recently to Android O ?"))
        } else {
            crashlytics.log("created notification channel group for $groupId")
        }
    }
}
