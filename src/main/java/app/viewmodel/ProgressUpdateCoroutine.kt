/*
 * Takes the first value of subtitleState as a whole number of hours and posts it in a
 * ShowNotificationHourDialog event.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import app.events.ShowNotificationHourDialog

class ProgressUpdateCoroutine(private val owner: PatientProfileViewModel) {
    suspend fun run() {
        val hours = (owner.subtitleState.first() as Number).toInt()
        owner.postEvent(ShowNotificationHourDialog(hours))
    }
}
