package clicks

import android.view.View
import app.billing.ui.BillingFragment
import app.events.GoToPayment

/**
 * Click listener of a screen's button, picked by [kind]: kind 18 is the billing screen's
 * go-to-billing button, which asks for the payment of no particular billing (the screen then opens
 * the billing website, BillingStateObserver).
 */
class ClickDispatcher(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            18 -> (owner as BillingFragment).getViewModel().postEvent(GoToPayment(null))
            else -> throw IllegalArgumentException("ClickDispatcher kind $kind")
        }
    }
}
