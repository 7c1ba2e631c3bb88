package com.h43.jalrarix.ui.billing

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.BindingTriple
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the payment screen (layout activity_payment): the root, the app bar, the next
 * button and the payment card (its action cell, balance title and amount field).
 */
class PaymentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val button: Button,
    @JvmField val card: BindingTriple,
)
