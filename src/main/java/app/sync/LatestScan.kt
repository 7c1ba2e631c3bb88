package app.sync

import app.model.PatientIdentity
import domain.ScanInfo
import java.util.Calendar
import java.util.Date

/**
 * The patient's planned scan as the scan reminder reads it (FlowStepCollector kind 23), or null
 * when no scan is stored for [identity]. The monitoring status codes are those Codecs stores: 3
 * paused, 4 stopped. The reminder is due once the patient's reminder hour has passed on the day
 * the scan is due (never without a reminder hour).
 */
suspend fun ScanStore.latestScan(identity: PatientIdentity): ScanInfo? {
    val scan = fetchScan(identity) ?: return null
    val patient = scan.patient
    val now = Date()
    val status = patient.monitoring?.status ?: 0
    val reminderTime = patient.pushNotificationHour?.let { hour ->
        Calendar.getInstance().apply {
            time = scan.dueDate
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
    return ScanInfo(
        schedule = scan.dueDate,
        isPaused = status == 3,
        isFinished = status == 4,
        isArchived = scan.isExpired,
        isOverdue = scan.dueDate.before(now),
        isReminderDue = reminderTime != null && !reminderTime.after(now),
    )
}
