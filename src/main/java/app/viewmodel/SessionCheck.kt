package app.viewmodel

import app.sync.InsightCoordinator

/**
 * Records the current milestone for the patient.
 */
internal suspend fun UnlockedBadgeEventViewModel.sessionCheck() {
    // The cast below throws unless the repository is an InsightCoordinator.
    val milestone = this.config.badge()
    (badgeEventRepository as InsightCoordinator).trackEvent(
        this.params,
        milestone,
    )
}
