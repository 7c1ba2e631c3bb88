package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

/**
 * Publishes whether more items are available.
 */
suspend fun NotificationCenterViewModel.emitBooleanContinuation(hasMoreItems: Boolean) {
    // hasMoreState receives the argument unchanged; false means no more items.
    hasMoreState.emit(value = hasMoreItems)
}
