/*
 * Calls reset on the notification center view model first, then posts the Camera2 event.
 */
package app.viewmodel

import app.events.Camera2
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

internal suspend fun NotificationCenterViewModel.resetAndShowCamera() {
    reset()
    postEvent(Camera2.INSTANCE)
}
