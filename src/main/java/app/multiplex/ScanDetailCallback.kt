/*
 * A zero-argument callback for the scan detail screen. Case 0 reads the required PHOTOSET_ID, case
 * 1 reads the LAUNCH_SCAN flag, which defaults to false, and any other case pairs the activity's
 * two lazy values.
 */
package app.multiplex

import com.h43.jalrarix.ui.previous.ScanDetailActivity
import kotlin.jvm.internal.Lambda

class ScanDetailCallback(
    val activity: ScanDetailActivity,
    val caseIndex: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (caseIndex) {
            // A missing photoset id throws instead of returning null.
            0 -> return activity.intent.getStringExtra("PHOTOSET_ID")
                ?: throw IllegalArgumentException("photosetId is required")
            1 -> return activity.intent.getBooleanExtra("LAUNCH_SCAN", false)
            else -> {
                ScanDetailActivity.START_INDEX
                return activity.lazyStringArg.value to activity.lazyBooleanArg.value
            }
        }
    }
}
