package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/** The activation button (MfaActivityAction kind 2): the activation page of the signed-in account is asked for. */
class SyncAndCloseContinuation(
    private val viewModel: MfaActivationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = viewModel.fetchRecords() ?: return
        viewModel.handleActivationUrl(account)
    }
}
