package app.ui.notifications

import app.dispatch.CallbackAdapter
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 builds the ItemAdapter, kind 1 triggers back navigation, and any other kind returns
 * the maintenance id.
 */
class ScanCenterInvoker(
    private val activity: AdditionalScanCenterActivity,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> ItemAdapter(CallbackAdapter(10, activity))
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.getMaintenanceId()
        }
    }
}
