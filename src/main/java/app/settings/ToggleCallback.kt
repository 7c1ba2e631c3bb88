/*
 * Runs one of the two button actions of the reset confirmation dialog that SettingsEventHandler
 * shows, for a fixed new switch value.
 */
package app.settings

import app.viewmodel.PatientProfileViewModel
import app.viewmodel.RunTwoStepsContinuation

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class ToggleCallback(
    val fragment: SettingsFragment,
    val enabled: Boolean,
    val arity: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (arity) {
            0 -> {
                val viewModel = fragment.viewModel() as PatientProfileViewModel
                viewModel.viewModelScope.launch(block = RunTwoStepsContinuation(viewModel, enabled))
                Unit
            }
            else -> {
                // The negative button restores the value from before the change: enabled true puts
                // the switch back to unchecked.
                val currentState = !enabled
                SettingsFragment.setSwitchChecked(fragment, currentState)
                Unit
            }
        }
}
