/*
 * Handles one of several clicks on the fragment, picked by the variant bound at construction, as a
 * no-argument callback. Variants 0 to 2 first report an analytics click through the fragment's
 * listeners. They then refresh the view model, open the picker dialog or start collecting
 * notification state. Variant 3 goes back, 4 posts a click event, and any other variant returns
 * what the fragment's default click handler returns.
 */
package app.settings

import analytics.AnalyticsEventTracker
import androidx.lifecycle.viewModelScope
import app.events.SettingsClickEvent
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.collectNotificationState
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.launch

internal class SettingsClickAction(
	private val fragment: MfaFragment,
	private val variant: Int,
) : () -> Any? {

        override fun invoke(): Any? {
                when (variant) {
                        0 -> {
                                AnalyticsEventTracker.notifyClick(
                                        "Settings",
                                        "ImagePickerFromSettings",
                                        "ButtonClicked",
                                        fragment.analytics2.listeners
                                )
                                (fragment.viewModel as ConnectedViewModel).refresh(true)
                        }
                        1 -> {
                                AnalyticsEventTracker.notifyClick(
                                        "Profile",
                                        "AvatarSetupFromProfile",
                                        "Click",
                                        fragment.analytics2.listeners
                                )
                                fragment.showPickerDialog()
                        }
                        2 -> {
                                AnalyticsEventTracker.notifyClick(
                                        "Settings",
                                        "Disconnect",
                                        "ButtonClicked",
                                        fragment.analytics2.listeners
                                )
                                val viewModel = fragment.viewModel as AccountProfileViewModel
                                // Collection runs in viewModelScope, so it outlives the click and
                                // is cancelled when the view model is cleared.
                                viewModel.viewModelScope.launch {
                                        collectNotificationState(viewModel)
                                }
                        }
                        // Uses the activity's back dispatcher, so any registered back callbacks
                        // see the press before default handling.
                        3 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()

                        4 -> (fragment.viewModel as AccountProfileViewModel)
                                .postEvent(SettingsClickEvent.Click)

                        else -> return fragment.onDefaultClick()
                }
                // Variants 0 to 4 all return Unit; only the default branch returns a value of its
                // own.
                return Unit
        }
}
