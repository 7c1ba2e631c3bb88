package app.viewmodel

import app.events.Camera2
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

class NotificationRefreshCoroutine(private val model: NotificationCenterViewModel) {

    suspend fun run() {
        // The fetch finishes before Camera2 is posted, so the event follows the refresh.
        model.fetchNotifications(false)
        model.postEvent(Camera2.INSTANCE)
    }
}
