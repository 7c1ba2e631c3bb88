package app.lambdas

import androidx.activity.result.ActivityResultCallback
import app.callbacks.NotificationPermissionHandler

/**
 * Activity-result callback of a screen helper, chosen by [kind]. Kind 28: the answer to the
 * notification permission request of a [NotificationPermissionHandler]; whatever the answer, the
 * handler reads the notification state again.
 */
class PointerTarget(private val kind: Int, private val owner: Any) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (kind) {
            28 -> (owner as NotificationPermissionHandler).onPermissionDenied()
            else -> throw IllegalArgumentException("No activity result handled for kind $kind")
        }
    }
}
