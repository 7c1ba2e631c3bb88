/*
 * Collects the view model's combined state into a MessageDoctorCollector only while the activity
 * is resumed, and starts again on each resume.
 */
package app.message.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.h43.jalrarix.ui.message.MessageDoctorActivity

suspend fun MessageDoctorActivity.collectLifecycle() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    viewModel.combinedState.collect(MessageDoctorCollector(this@collectLifecycle, 1))
}
