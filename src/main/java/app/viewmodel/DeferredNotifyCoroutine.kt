package app.viewmodel

class DeferredNotifyCoroutine(
    private val owner: EnvironmentLoginViewModel,
    private val message: String,
    private val waitForReady: Boolean,
) {
    suspend fun run() {
        // The save waits for the user repository only when asked to.
        if (waitForReady) {
            owner.userRepository.awaitReady()
        }
        owner.saveEnvironment(message)
    }
}
