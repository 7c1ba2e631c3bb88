/*
 * Supplies one value of a BaseConnectedActivity by variant: 0 the intent's argument id, 1 the
 * activity, 2 its inflater, 3 maintenanceId, otherwise its logger.
 */
package app.ui3

import app.dispatch6.IntentExtras

class ActivityArgumentProvider(
    private val activity: BaseConnectedActivity,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> activity.intent.run(IntentExtras::argumentId)
        1 -> activity
        2 -> activity.layoutInflater
        3 -> activity.maintenanceId
        else -> activity.logger
    }
}
