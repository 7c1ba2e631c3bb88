/*
 * Feeds the user's observed machine state into a kind-0 EventCollector.
 */
package app.viewmodel

internal suspend fun collectStatus(owner: PatientInfoViewModel) {
    val stateFlow = owner.repository.observeMachine(owner.userId).stateFlow
    stateFlow.collect(EventCollector(owner, 0))
}
