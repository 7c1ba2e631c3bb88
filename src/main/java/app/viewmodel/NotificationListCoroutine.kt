/*
 * Resets the given notification centre model when run.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

class NotificationListCoroutine(private val model: NotificationCenterViewModel) {
    suspend fun run(list: List<*>) {
        model.reset()
    }
}
