/*
 * A zero-argument callback tied to a PaymentActivity: fieldId 0 sends a back press to its
 * dispatcher, 1 returns the PATIENT_ID intent extra or -1 when it is absent, and other values
 * return getViewModelParameters.
 */
package app.billing.ui

import com.h43.jalrarix.ui.billing.PaymentActivity

class PaymentActivityCallback(
    val owner: PaymentActivity,
    val fieldId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (fieldId) {
            0 -> {
                val dispatcher = owner.onBackPressedDispatcher
                dispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                val intExtra = owner.getIntent().getIntExtra("com.h43.jalrarix.ui.billing.PATIENT_ID", -1)
                return intExtra
            }
            else -> {
                return owner.getViewModelParameters()
            }
        }
    }
}
