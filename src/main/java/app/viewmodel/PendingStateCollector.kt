package app.viewmodel

import app.events.OnboardingSynced
import app.milestone.Milestone
import app.sync.AccountSyncManager
import app.sync.InsightCoordinator

/**
 * Runs the insight action for the activated milestone, syncs the patient's account,
 * then posts [OnboardingSynced].
 */
internal suspend fun OnboardingViewModel.pendingStateCollector() {
    (this.stepUseCase as InsightCoordinator).processInsightAction(
        this.patientIdentity,
        Milestone.Progress.Activity2.AppActivated,
    )
    (this.accountSync as AccountSyncManager).syncAccount(this.patientIdentity)
    // Posted only after both the insight action and the account sync return; if either throws, no
    // event is sent.
    this.postEvent(OnboardingSynced)
}
