package util

import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity

object ActivityUtils {
    /** Loads the additional scan center's list again (after its events were marked as read). */
    fun refreshView(activity: AdditionalScanCenterActivity) {
        activity.viewModel.reload()
    }
}
