/*
 * Runs the owner's `publishTitle` as a suspendable step.
 */
package app.viewmodel

internal class LoadNotificationListLambda(
    private val owner: PatientInfoViewModel
) {
    suspend fun run() {
        owner.publishTitle()
    }
}
