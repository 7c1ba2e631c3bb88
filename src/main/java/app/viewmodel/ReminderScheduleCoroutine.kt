package app.viewmodel

import app.model.GuardianAccount2
import app.model.PatientAccount
import java.util.concurrent.CancellationException

class ReminderScheduleCoroutine(
    private val repository: PatientProfileViewModel,
    private val hours: Int
) {
    suspend fun run() {
        val account = repository.fetchAccount()
        // Only patient and guardian accounts schedule reminders; any other account returns
        // silently.
        if (account !is PatientAccount && account !is GuardianAccount2) return

        try {
            repository.getStorageConfig().scheduleReminder(repository.getPatientIdentity(), hours)
            val prefs = repository.getSyncManager().getSettings().prefs
            val editor = prefs.edit()
            // Stored in milliseconds: 8 hours gives 28800000.
            editor.putLong("reminderTime", hours * 3600000L)
            editor.apply()
            repository.getReminderStore().save(hours)
            repository.getPreferences().setReminderHours(hours)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed update leaves the stored reminder unchanged
        }
    }
}
