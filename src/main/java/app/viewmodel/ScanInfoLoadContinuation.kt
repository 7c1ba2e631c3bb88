package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The scan center's start (ScanCenterViewModel launches it when built): the account of the view
 * model is read; once it is signed out the screen is told the session ended.
 */
class ScanInfoLoadContinuation(private val viewModel: ScanCenterViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.fetchRecords() == null) {
            viewModel.onDisconnected()
        }
    }
}
