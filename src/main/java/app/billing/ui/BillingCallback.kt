/*
 * A zero-argument callback tied to a BillingFragment, where fieldId picks the action: 0 hides the
 * binding's Banner, 1 finishes the host activity, and any other value returns the fragment's
 * bundled patient paired with null.
 */
package app.billing.ui

import app.args.BundleArgs
import android.view.View
import com.h43.jalrarix.ui_kit.Banner

class BillingCallback(
    val owner: BillingFragment,
    val fieldId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (fieldId) {
            0 -> {
                val binding = owner.binding
                (binding?.second as Banner?)?.visibility = View.GONE
                return Unit
            }
            1 -> {
                val activity = owner.requireActivity()
                activity.finish()
                return Unit
            }
            else -> {
                val patient = BundleArgs.get(owner.requireArguments())
                return Pair(patient, null)
            }
        }
    }
}
