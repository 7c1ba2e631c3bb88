package app.viewmodel

import Vf.n0_2
import app.events.ShowNotificationHourDialog

class ProgressUpdateCoroutine(private val owner: PatientProfileViewModel) {
    suspend fun run() {
        // Fractional values truncate toward zero: 7.9 becomes 7.
        val hours = (n0_2.r(owner.getSubtitleState()) as Number).toInt()
        owner.postEvent(ShowNotificationHourDialog(hours))
    }
}
