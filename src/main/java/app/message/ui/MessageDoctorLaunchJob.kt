package app.message.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.h43.jalrarix.ui.message.MessageDoctorActivity

/**
 * Collects the view model's keep-screen-on flag each time the activity is resumed.
 */
suspend fun MessageDoctorActivity.launchCollection() {
    // Collection stops when the activity leaves RESUMED and starts again on the next resume.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.itemsHolder.collect(MessageDoctorCollector(this@launchCollection, 0))
    }
}
