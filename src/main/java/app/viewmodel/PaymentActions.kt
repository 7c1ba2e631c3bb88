package app.viewmodel

import app.events.Pay
import app.events.PaymentActionNext

/**
 * The payment screen's actions: the next button asks for the payment of the amount the screen
 * holds in [DoubleValueViewModel.ratio] (Pay, which opens the payment page). Other actions are
 * ignored.
 */
fun DoubleValueViewModel.handleAction(action: Any) {
    when (action) {
        PaymentActionNext -> postEvent(Pay(ratio))
    }
}
