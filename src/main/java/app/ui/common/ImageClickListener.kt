package app.ui.common

import androidx.lifecycle.lifecycleScope
import app.scan.PlayAfterDelay
import app.scan.VideoCueFragment
import app.events.SettingSwitchError
import app.viewmodel.AccountProfileViewModel
import kotlinx.coroutines.launch

/**
 * A listener whose behaviour is picked by kind. Kind 3 is VideoCueFragment's advance listener for a
 * looping cue: each advance of the player (re)starts the fragment's pending job, which waits
 * [value] timing steps and then hands on to the parent scan stage (PlayAfterDelay).
 */
class ImageClickListener(
    val target: Any?,
    val value: Int,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val fragment = target as VideoCueFragment
                fragment.pendingJob = fragment.lifecycleScope.launch {
                    PlayAfterDelay(value, fragment).start()
                }
            }
            // A notification setting's change failed: the doctor's settings screen is told which
            // (the setting numbered from 1, as the toggles give it).
            6 -> (target as AccountProfileViewModel).postEvent(SettingSwitchError(value))
            else -> throw IllegalStateException("ImageClickListener kind $kind is not invoked as a function")
        }
    }
}
