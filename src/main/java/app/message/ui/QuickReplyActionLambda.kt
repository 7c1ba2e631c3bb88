/*
 * Supplies, by mode, what the quick reply screen needs: its notification adapter, a back press,
 * the patient id extra (-1 when absent), or the view model parameters.
 */
package app.message.ui

import com.h43.jalrarix.ui.message.QuickReplyActivity
import app.dispatch.CallbackAdapter

class QuickReplyActionLambda(val activity: QuickReplyActivity, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> NotificationAdapter(CallbackAdapter(5, activity))
        1 -> {
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }

        2 -> activity.intent.getIntExtra("com.h43.jalrarix.ui.message.PATIENT_ID", -1)
        else -> activity.viewModelParameters()
    }
}
