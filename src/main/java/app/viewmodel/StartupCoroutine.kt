/*
 * Delegates entirely to the owner's loadAccountState and suspends until it returns.
 */
package app.viewmodel

class StartupCoroutine(private val owner: MfaActivationViewModel) {
    suspend fun run() {
        owner.loadAccountState()
    }
}
