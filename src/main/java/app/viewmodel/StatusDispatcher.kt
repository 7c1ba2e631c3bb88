package app.viewmodel

import app.events.NoPlansFound
import app.events.PlansFound

/**
 * Posts the navigation event for the screen chosen by [resolveScreen]:
 *   PlansPending  → no event
 *   NoPlans       → [NoPlansFound]
 *   HasPlans      → [PlansFound]
 */
internal suspend fun PatientProfileViewModel.statusDispatcher() {
    when (resolveScreen()) {
        // PLANS_PENDING posts nothing; only the NO_PLANS and HAS_PLANS outcomes send a navigation
        // event.
        InvitationScreen.PLANS_PENDING -> Unit
        InvitationScreen.NO_PLANS -> this.postEvent(NoPlansFound)
        InvitationScreen.HAS_PLANS -> this.postEvent(PlansFound)
    }
}
