package app.ui.notifications

import android.view.View
import app.scan4.Severity
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity

/**
 * The notification center's filter chips, by kind: 0 alert, 1 all (Severity.none, as the
 * observer checks the All chip for it), 2 goal achieved, 3 info, 4 warning. A click shows only
 * that severity.
 */
class ChipClickListener(private val activity: NotificationCenterActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val severity = when (kind) {
            0 -> Severity.alert
            1 -> Severity.none
            2 -> Severity.goalAchieved
            3 -> Severity.info
            4 -> Severity.warning
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        activity.viewModel.selectFilter(severity)
    }
}
