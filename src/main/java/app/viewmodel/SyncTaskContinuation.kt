package app.viewmodel

import app.sync.InsightCoordinator

/**
 * Passes the patient identity and the badge to the insight coordinator.
 */
suspend fun NavigationViewModel.syncTaskContinuation() {
    // The badge of the event this screen shows is passed as the owner argument.
    val patient = params
    val owner = this.owner.milestone
    reachedEventManager.trackEvent(patient, owner)
}

/** Startup work launched when a [NavigationViewModel] is created. */
internal class SyncTaskContinuation(private val owner: NavigationViewModel) {

    /**
     * Runs [syncTaskContinuation] for the owner.
     */
    suspend fun run() {
        owner.syncTaskContinuation()
    }
}
