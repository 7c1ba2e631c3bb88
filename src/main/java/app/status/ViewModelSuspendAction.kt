package app.status

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The booking dialogs' "reload slots" action (slot no longer free): fetches the slots again
 * through the view model's sync, which posts its own loading and failure events.
 */
class ViewModelSuspendAction(
    private val viewModel: SyncViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncData()
    }
}

/**
 * The booking dialogs' "try again" action after the slots failed to load: the same slot fetch.
 */
class ViewModelSuspendActionSecond(
    private val viewModel: SyncViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncData()
    }
}
