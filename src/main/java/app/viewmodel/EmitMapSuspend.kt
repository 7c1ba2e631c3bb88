package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun NotificationCenterViewModel.emitMap() {
    // A copy is emitted, so later changes to readStatuses leave it unchanged.
    val snapshot = readStatuses.toMap()
    readStates.emit(snapshot)
}

/**
 * A row's read flag was flipped (TaskHandler.toggleFlag): the read states are emitted again, as a
 * launch block on the view model's scope.
 */
class EmitMapSuspend(
    private val viewModel: NotificationCenterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.emitMap()
}
