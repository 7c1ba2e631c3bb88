package app.scan

import app.scan.screen.ScanScreen
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the scan confirmation screen ([ConfirmationFragment]), as the controls screen has
 * its own. Kind 0 takes the pause menu's screen: yes runs the screen's action (PlayerViewModel.b:
 * pause, resume, or on to the reason picker / the stop) and no goes back (PlayerViewModel.c, as
 * the screen's back press). Any other kind takes whether the action may go on (the pager) and
 * enables the yes button with it. Values arriving while the screen has no view are dropped.
 */
class ConfirmationCollector(
    private val fragment: ConfirmationFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as ScanScreen
                val binding = fragment.binding ?: return
                binding.yesButton.setOnClickListener { fragment.viewModel.b() }
                binding.noButton.setOnClickListener { fragment.viewModel.c() }
            }
            else -> {
                val enabled = value as Boolean
                fragment.binding?.yesButton?.isEnabled = enabled
            }
        }
    }
}
