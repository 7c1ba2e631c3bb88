package app.message.ui

import com.h43.jalrarix.ui.message.MessageDoctorActivity

/**
 * Collects the view model's keep-screen-on flag into the activity.
 */
suspend fun MessageDoctorActivity.collectMessages() {
    // This suspends until the flow ends, and every emitted value must be a Boolean.
    viewModel.itemsHolder.collect(MessageDoctorCollector(this, 0))
}
