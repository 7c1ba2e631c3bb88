package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

internal suspend fun NotificationCenterViewModel.emitDefaultList() {
  // Publishes a one-element list holding NotificationDefaults.
  notifications.emit(listOf(NotificationDefaults))
}
