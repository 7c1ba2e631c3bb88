/*
 * Coroutine block that emits the flag it was built with into the owning view model's enabledState.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class EmitFlagJob(
    private val owner: MessageDoctorViewModel,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.enabledState.emit(flag)
    }
}
