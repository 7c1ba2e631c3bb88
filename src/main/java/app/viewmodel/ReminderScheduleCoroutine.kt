/*
 * Applies a new reminder hour count, but only for patient or guardian accounts. For those accounts
 * it makes a remote scheduling call, writes the time in milliseconds to shared preferences, saves
 * the hour count to the reminder store and records an analytics event. An exception from any step
 * skips the steps after it and is swallowed.
 */
package app.viewmodel

import app.model.GuardianAccount2
import app.model.PatientAccount
import java.util.concurrent.CancellationException
import app.analytics2.AnalyticsTracker
import app.domain.user.ConfigProvider
import app.settings2.DeviceSettings
import com.github.salomonbrys.kodein.instance

class ReminderScheduleCoroutine(
    private val repository: PatientProfileViewModel,
    private val hours: Int
) {
    suspend fun run() {
        val account = repository.fetchRecords()
        // A null account or any other account type returns without doing anything.
        if (account !is PatientAccount && account !is GuardianAccount2) return

        try {
            repository.remoteSource.scheduleReminder(repository.params, hours)
            val prefs = (repository.kodein.instance<ConfigProvider>() as DeviceSettings).preferences.sharedPreferences
            val editor = prefs.edit()
            // 3 hours gives 3 * 3600000 = 10800000 ms, and the Long literal keeps the product from
            // overflowing Int.
            editor.putLong("reminderTime", hours * 3600000L)
            editor.apply()
            repository.getReminderStore().save(hours)
            repository.kodein.instance<AnalyticsTracker>().trackNotificationTime(hours)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed update leaves the stored reminder unchanged
        }
    }
}
