package app.viewmodel

import kotlinx.coroutines.flow.firstOrNull
import app.events.MfaActivated
import app.events.GoToMail2

class StateEmitCoroutine(private val owner: MfaActivationViewModel) {
    suspend fun run() {
        // Navigates only for an activated state, to its contact (the support address).
        val result = owner.stateFlow.firstOrNull()
        if (result is MfaActivated) {
            owner.postEvent(GoToMail2(result.contact))
        }
    }
}
