/*
 * Suspending action that calls resetSync on the given MessageDoctorViewModel and ignores its
 * scope.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class RefreshSuspend(
    private val viewModel: MessageDoctorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.resetSync()
    }
}
