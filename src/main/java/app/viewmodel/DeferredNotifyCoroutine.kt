package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class DeferredNotifyCoroutine(
    private val owner: EnvironmentLoginViewModel,
    private val message: String,
    private val waitForReady: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** The form the environment list's switch (ListBindingLambda, Java-style) builds it in: no completion. */
    constructor(owner: EnvironmentLoginViewModel, message: String, completion: Continuation<*>?, waitForReady: Boolean) :
        this(owner, message, waitForReady)

    /** Run in the view model's scope (viewModelScope.launch). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The save waits for the user repository only when asked to.
        if (waitForReady) {
            owner.userRepository.awaitReady()
        }
        owner.saveEnvironment(message)
    }
}
