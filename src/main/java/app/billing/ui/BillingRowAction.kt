package app.billing.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.events.GoToPayment
import app.events.PatientBilling

/**
 * The billing screen's taps (the merged dispatch lambda's kinds 18 and 19, with their owner and
 * payload): 18, a billing row's button, asks for the payment of that billing (the screen opens the
 * in-app payment for it, BillingStateObserver); 19 copies an account number of the banner.
 */
class BillingRowAction(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> (owner as BillingFragment).getViewModel().postEvent(GoToPayment(payload as PatientBilling))
            // A practice account number tapped in the banner is copied, for a bank transfer.
            19 -> {
                val context = (owner as BillingFragment).requireContext()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, payload as String))
            }
            else -> throw IllegalArgumentException("BillingRowAction kind $kind")
        }
    }
}
