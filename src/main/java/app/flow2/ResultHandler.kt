/*
 * Tracks the milestone against the loaded account, and does nothing when no account loads.
 */
package app.flow2

import app.milestone.Milestone

class ResultHandler(
    private val viewModel: ScanSettingsPresenter,
    private val unwrap: Milestone
) {
    suspend fun handle() {
        viewModel.loadAccount()?.let { patient ->
            viewModel.analyticsTracker.track(patient, unwrap)
        }
    }
}
