/*
 * Kind 0 returns an AccountDatabase built from the activity's backHandler; any other kind triggers
 * back navigation and returns Unit.
 */
package app.multiplex

import com.h43.jalrarix.ui.previous.ScanHistoryActivity

class ScanHistoryCallback(val activity: ScanHistoryActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> AccountDatabase(activity.backHandler)
        else -> {
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }
    }
}
