package app.callbacks

import androidx.lifecycle.a0_2
import app.util.SystemSettings
import i2.S_2
import i2.Y_2

class StatusLiveDataFunction(
    private val target: NotificationPermissionHandler,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 wraps a value built from the activity; every other kind opens system settings and
        // returns Unit.
        return when (kind) {
            0 -> {
                val b = S_2.a(Y_2(target.activity).b)
                a0_2(b)
            }
            else -> {
                SystemSettings.open(target.activity)
                Unit
            }
        }
    }
}
