/*
 * Waits for the view model's first settings value and renders it on the fragment; a null value
 * renders nothing.
 */
package app.settings

import app.events.UserAccountSettings
import app.viewmodel.AccountProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun CoroutineScope.loadNotificationSettings(binder: SettingsFragment) {
	val state: UserAccountSettings? = (binder.viewModel as AccountProfileViewModel).settingsFlow.first()
	if (state != null) {
		binder.render(state)
	}
}
