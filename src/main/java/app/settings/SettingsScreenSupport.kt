package app.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.viewmodel.PatientProfileViewModel
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import switcher.showAccountSwitcher

/*
 * What the settings screens (SettingsFragment, MfaFragment and their click actions) read from
 * their view models beyond the view models' own members.
 */

/** The profile cell's click (MfaFragment): the account switcher, with the add-account row. */
internal fun ConnectedViewModel.refresh(allowAddUser: Boolean): Job = showAccountSwitcher(allowAddUser)

/** The patient cell's click (SettingsFragment): the account switcher, with the add-account row. */
internal fun ConnectedViewModel.startPatientCheck(allowAddUser: Boolean): Job = showAccountSwitcher(allowAddUser)

/** Whether the user lets the app post notifications, read through [manager]. */
class NotificationSettings(context: Context) {
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}

/** The notification permission of the application (SettingsFragment.onResume reads it again). */
internal val PatientProfileViewModel.notificationSettings: NotificationSettings
    get() = NotificationSettings(getApplication())

/** Holds a view model's notificationsEnabled state for as long as the view model lives. */
private class NotificationsEnabledHolder(val state: MutableStateFlow<Boolean>) : AutoCloseable {
    override fun close() = Unit
}

private const val NOTIFICATIONS_ENABLED_KEY = "app.settings.notificationsEnabled"

/** Whether notifications are allowed, as the screen last read it (onResume); starts from the current permission. */
internal val PatientProfileViewModel.notificationsEnabled: MutableStateFlow<Boolean>
    get() {
        getCloseable<NotificationsEnabledHolder>(NOTIFICATIONS_ENABLED_KEY)?.let { return it.state }
        val holder = NotificationsEnabledHolder(MutableStateFlow(notificationSettings.manager.areNotificationsEnabled()))
        addCloseable(NOTIFICATIONS_ENABLED_KEY, holder)
        return holder.state
    }

/**
 * The force photo mode switch's stored value (SettingsStateCollector kind 6): the switch follows it
 * without running its change listener.
 */
internal val PatientProfileViewModel.hintState: Flow<Boolean>
    get() = footerState.filterNotNull()
