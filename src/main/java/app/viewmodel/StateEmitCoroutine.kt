package app.viewmodel

import Vf.n0_2
import app.events.Disable
import app.events.GoToMail2

class StateEmitCoroutine(private val owner: MfaActivationViewModel) {
    suspend fun run() {
        // Navigates only for a Disable result with a contact email.
        val result = n0_2.s(owner.stateFlow)
        if (result is Disable && result.contactEmail != null) {
            owner.postEvent(GoToMail2(result.contactEmail))
        }
    }
}
