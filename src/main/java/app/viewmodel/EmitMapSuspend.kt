package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

private suspend fun NotificationCenterViewModel.emitMap() {
    // A copy is emitted, so later changes to readStatuses leave it unchanged.
    val snapshot = readStatuses.toMap()
    readStates.emit(snapshot)
}
