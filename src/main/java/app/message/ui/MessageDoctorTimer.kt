package app.message.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How often the open conversation is synced while its timer runs. */
private const val SYNC_INTERVAL_MS = 30_000L

/**
 * The conversation's sync timer (the Resume and Stop events of MessageDoctorEffectHandler): started,
 * the conversation is synced (MessageDoctorViewModel.launchSync) every [SYNC_INTERVAL_MS] while the
 * screen is started; stopped, it ends. The running timer is the view model's timerJob.
 */
fun MessageDoctorActivity.startTimer(enabled: Boolean) {
    val model = viewModel
    model.timerJob?.cancel()
    model.timerJob = if (enabled) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    delay(SYNC_INTERVAL_MS)
                    model.launchSync()
                }
            }
        }
    } else {
        null
    }
}
