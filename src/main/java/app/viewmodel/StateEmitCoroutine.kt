package app.viewmodel

import kotlinx.coroutines.flow.firstOrNull
import app.events.Disable
import app.events.GoToMail2

class StateEmitCoroutine(private val owner: MfaActivationViewModel) {
    suspend fun run() {
        // Navigates only for a Disable result with a contact email.
        val result = owner.stateFlow.firstOrNull()
        if (result is Disable && result.contactEmail != null) {
            owner.postEvent(GoToMail2(result.contactEmail))
        }
    }
}
