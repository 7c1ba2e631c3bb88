package app.ui.notifications

import app.media2.TaskHandler
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 builds the ItemAdapter, kind 1 triggers back navigation, and any other kind returns
 * the maintenance id.
 */
class NotificationCenterInvoker(
    private val activity: NotificationCenterActivity,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> ItemAdapter(TaskHandler(11, activity))
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.getMaintenanceId()
        }
    }
}
