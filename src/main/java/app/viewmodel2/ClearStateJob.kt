/*
 * Emits Unit on this session's cache flow, creating the flow first if missing; with no subscriber
 * the signal is dropped.
 */
package app.viewmodel2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

private suspend fun ConnectedViewModel.clearStateJob() {
    dataSource.cache.getOrPut(sessionId) {
        MutableSharedFlow()
    }.emit(Unit)
}
