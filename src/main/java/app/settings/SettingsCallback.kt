/*
 * Maps an integer index to one zero-argument settings action, so one class can serve
 * SettingsFragment as a click listener, a dialog button action and a view-model factory input.
 * Most branches report an analytics click through the fragment's listeners. Some then launch a
 * coroutine in the view model's scope or post an event. Each branch returns Unit except the
 * fallback, which returns the patient identity paired with null.
 */
package app.settings

import analytics.AnalyticsEventTracker

import app.viewmodel.DiscomfortClosedCoroutine
import app.viewmodel.DisconnectCoroutine
import app.viewmodel.PatientProfileViewModel
import app.viewmodel.ToggleSuspend

import app.events.OpenPrescan

import androidx.lifecycle.viewModelScope

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

import kotlinx.coroutines.launch

/**
 * arity picks the branch in invoke: 0 to 8 have their own actions, and any other value, such as
 * the 9 SettingsFragment passes to its view-model factory, takes the fallback.
 */
class SettingsCallback(
    val fragment: SettingsFragment,
    val arity: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (arity) {
            // Records only the analytics click; nothing else follows.
            0 -> {
                AnalyticsEventTracker.notifyClick(
                    "Settings",
                    "ForcePhotoModeSwitchTurnedOff",
                    "Click",
                    fragment.analytics.listeners,
                )
                Unit
            }

            1 -> {
                AnalyticsEventTracker.notifyClick(
                    "Profile",
                    "AvatarSetupFromProfile",
                    "Click",
                    fragment.analytics.listeners,
                )
                fragment.showPickerDialog()
                Unit
            }

            2 -> {
                AnalyticsEventTracker.notifyClick(
                    "Settings",
                    "Disconnect",
                    "ButtonClicked",
                    fragment.analytics.listeners,
                )
                val viewModel = fragment.viewModel() as PatientProfileViewModel
                viewModel.viewModelScope.launch(block = DisconnectCoroutine(viewModel, null))
                Unit
            }

            3 -> {
                (fragment.viewModel() as ConnectedViewModel).startPatientCheck(true)
                Unit
            }
            4 -> {
                (fragment.viewModel() as PatientProfileViewModel).postEvent(OpenPrescan)
                Unit
            }
            // Passed as the close callback of the button dialog that SettingsEventHandler shows
            // for PriorityStageContinuation.
            5 -> {
                val viewModel = fragment.viewModel() as PatientProfileViewModel
                viewModel.viewModelScope.launch(block = DiscomfortClosedCoroutine(viewModel, null))
                Unit
            }
            // Positive button of the force-photo-mode confirmation: it logs the click, then starts
            // ToggleSuspend with true.
            6 -> {
                AnalyticsEventTracker.notifyClick(
                    "Settings",
                    "ForcePhotoModeSwitchTurnedOn",
                    "Click",
                    fragment.analytics.listeners,
                )
                val viewModel = fragment.viewModel() as PatientProfileViewModel
                viewModel.viewModelScope.launch(block = ToggleSuspend(viewModel, true))
                Unit
            }
            // Negative button of that confirmation: it puts the switch back to unchecked through
            // setSwitchChecked, so the regular checked listener does not fire.
            7 -> {
                SettingsFragment.setSwitchChecked(fragment, false)
                Unit
            }
            8 -> {
                AnalyticsEventTracker.notifyClick(
                    "Settings",
                    "system_notification_settings",
                    "ButtonClicked",
                    fragment.analytics.listeners,
                )
                Unit
            }
            else ->
                Pair(fragment.patientIdentity, null)
        }
}
