package app.viewmodel

import android.content.SharedPreferences
import app.domain.user.ConfigProvider
import app.settings2.DeviceSettings
import com.github.salomonbrys.kodein.instance

/**
 * The reminder hour last picked on the settings screen, kept in the app preferences beside
 * "reminderTime" (which holds the same moment in milliseconds).
 */
class ReminderStore(private val preferences: SharedPreferences) {

    fun save(hour: Int) {
        preferences.edit().putInt(KEY, hour).apply()
    }

    /** The hour saved last; null before any. */
    fun load(): Int? = if (preferences.contains(KEY)) preferences.getInt(KEY, 0) else null

    companion object {
        const val KEY = "reminderHour"
    }
}

/** The profile screen's reminder store, over the DeviceSettings app preferences of its kodein. */
fun PatientProfileViewModel.getReminderStore(): ReminderStore =
    ReminderStore((kodein.instance<ConfigProvider>() as DeviceSettings).preferences.sharedPreferences)
