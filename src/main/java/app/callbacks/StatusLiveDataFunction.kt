/*
 * Answers a callback by kind. Kind 0 reads whether notifications are enabled for the handler's
 * activity and wraps that flag in a new MutableLiveData. Any other kind calls SystemSettings.open
 * on that activity and returns Unit.
 */
package app.callbacks

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.util.SystemSettings

class StatusLiveDataFunction(
    private val target: NotificationPermissionHandler,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val b = NotificationManagerCompat.from(target.activity).areNotificationsEnabled()
                MutableLiveData(b)
            }
            else -> {
                SystemSettings.open(target.activity)
                Unit
            }
        }
    }
}
