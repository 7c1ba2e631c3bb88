/*
 * Runs the presenter's sync steps in a fixed order when an account requests sync.
 */
package app.flow2

import app.model.Patient

private suspend fun PrescanPresenterImpl.flow2_onSyncRequested(account: Patient) {
    onSubscriptionJobStarted(account)
    onProbeCandidatesUpdated(account)
    onSyncStateIdle(false)
    onSyncRequestFailed()
    onSessionConflict()
}
