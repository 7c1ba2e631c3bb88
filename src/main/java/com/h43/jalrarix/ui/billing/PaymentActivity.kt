/*
 * Shows a patient's balance in an editable amount field and lets the user pay that amount.
 * onCreate inflates the layout and looks up every required view by id. It then builds the binding
 * and wires the amount field, the back button and the next button; if a view is missing, it throws
 * a NullPointerException naming that view's resource. Edits to the amount enable the next button
 * only while the field has text, and store the parsed amount in viewModel.ratio; tapping next
 * sends PaymentActionNext to the view model. The view model answers through onEvent, which fills
 * the card, toggles the button or opens a browser view intent.
 */
package com.h43.jalrarix.ui.billing

import android.os.Bundle
import app.events.CanPay
import app.events.DisplayPatientBilling
import app.events.Pay
import app.events.PatientBilling
import app.events.PaymentActionNext
import app.events.PaymentEvent
import app.scheduling.SupportHelpers
import app.util3.ImageLoader
import app.viewmodel.handleAction
import java.text.NumberFormat
import java.util.Currency
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.action2.ActionHandler
import app.billing.ui.PaymentActivityCallback
import app.di.KodeinViewModelFactory
import bindings.BindingTriple as ItemScanRowBinding
import observers.ObserverWrapper
import androidx.viewbinding.ViewBindings
import app.ui3.BaseMaintenanceActivity
import app.viewmodel.DoubleValueViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.h43.jalrarix.ui.billing.PaymentBinding as u_2
import com.h43.jalrarix.ui_kit.ActionOneLineCell
import com.h43.jalrarix.ui_kit.AppBar

class PaymentActivity :
    BaseMaintenanceActivity() {

    /**
     * Assigned once in onCreate, only after every view has been found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: u_2
    /**
     * viewModels keeps one instance across configuration changes, so this factory runs only when
     * none exists yet. Kodein's (DoubleValueViewModel's binding: the patient and the billing's
     * patient id extra) posts PayNow and loads the amount.
     */
    override val viewModel by viewModels<DoubleValueViewModel>(
        factoryProducer = { KodeinViewModelFactory(application, Pair(patientIdentity, PaymentActivityCallback(this, 1)())) }
    )

    /** The view model's parameters (PaymentActivityCallback hands them on): the patient this screen is for. */
    fun getViewModelParameters() = patientIdentity

    /**
     * Returns the same instance as viewModel on every read, typed as ActionHandler; the first read
     * creates it through the viewModels delegate.
     */
    val mViewModel: ActionHandler
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by hand; a missing view ends in the NullPointerException below.
        val root = layoutInflater.inflate(2131623993, null, false)
        // Holds the id of the last view looked up under root, so the throw at the end names the
        // view that was missing; if the button is absent, id is 2131428498 when that throw is
        // reached.
        var id = 2131427462
        val appBar = ViewBindings.findChildViewById(root, 2131427462) as AppBar?
        if (appBar != null) {
            id = 2131428498
            val button = ViewBindings.findChildViewById(root, 2131428498) as Button?
            if (button != null) {
                id = 2131428499
                // The card's children are looked up inside card, not root, so a missing child is
                // reported by the throw below with cardId instead of id.
                val card = ViewBindings.findChildViewById<View>(root, 2131428499)
                if (card != null) {
                    var cardId = 2131427411
                    val cell = ViewBindings.findChildViewById(card, 2131427411) as ActionOneLineCell?
                    if (cell != null) {
                        cardId = 2131427605
                        // This view and several below are only checked for presence and are not
                        // kept; the binding keeps just cell, textView and textField.
                        if (ViewBindings.findChildViewById(card, 2131427605) as MaterialCardView? != null) {
                            cardId = 2131427698
                            val textView = ViewBindings.findChildViewById(card, 2131427698) as TextView?
                            if (textView != null) {
                                cardId = 2131427699
                                if (ViewBindings.findChildViewById(card, 2131427699) as TextView? != null) {
                                    cardId = 2131427983
                                    if (ViewBindings.findChildViewById<View>(card, 2131427983) != null) {
                                        cardId = 2131428328
                                        if (ViewBindings.findChildViewById<View>(card, 2131428328) != null) {
                                            cardId = 2131428334
                                            val textField =
                                                ViewBindings.findChildViewById(card, 2131428334) as TextInputEditText?
                                            if (textField != null) {
                                                cardId = 2131428335
                                                if (ViewBindings.findChildViewById(card, 2131428335) as TextInputLayout? != null) {
                                                    // Requires the card to be a ConstraintLayout; any
                                                    // other view type ends in a ClassCastException here.
                                                    card as ConstraintLayout
                                                    // The triple's order matters: onEvent reads first as
                                                    // the cell, second as the symbol text and third as
                                                    // the amount field, casting each back.
                                                    val cardBinding = ItemScanRowBinding(cell, textView, textField)
                                                    binding = u_2(root as ConstraintLayout, appBar, button, cardBinding)
                                                    cell.hideArrow = true
                                                    setContentView(binding.root)
                                                    // Registered only after binding is assigned, because
                                                    // onEvent reads binding as soon as an event is
                                                    // delivered.
                                                    viewModel.eventLiveData.observe(this, ObserverWrapper(this::onEvent))
                                                    (binding.card.third as TextInputEditText)
                                                        .requestFocus()
                                                    (binding.card.third as TextInputEditText)
                                                        .addTextChangedListener(object : TextWatcher {
                                                            override fun beforeTextChanged(
                                                                s: CharSequence?,
                                                                start: Int,
                                                                count: Int,
                                                                after: Int
                                                            ) = Unit

                                                            override fun onTextChanged(
                                                                s: CharSequence?,
                                                                start: Int,
                                                                before: Int,
                                                                count: Int
                                                            ) = Unit

                                                            // Runs after every edit, including the text set by
                                                            // onEvent, so filling the card also enables the
                                                            // button and sets ratio. Parsing uses the default
                                                            // locale and reads only a leading number: "12abc"
                                                            // gives 12.0, and "abc" makes parse return null,
                                                            // which becomes 0.0.
                                                            override fun afterTextChanged(s: Editable?) {
                                                                // Clearing the field disables the button at once; a
                                                                // later CanPay event can still change it either way.
                                                                binding.button.isEnabled = !s.isNullOrEmpty()
                                                                // The amount the next button pays, read with the format the
                                                                // amount is shown in; text that is no number gives 0.
                                                                viewModel.ratio = s?.toString()?.let { text ->
                                                                    NumberFormat.getInstance().parse(text, java.text.ParsePosition(0))?.toDouble()
                                                                } ?: 0.0
                                                            }
                                                        })
                                                    // Back only finishes this activity; nothing is sent
                                                    // to the view model.
                                                    binding.appBar.setOnBackClicked { finish() }
                                                    binding.button.setOnClickListener {
                                                        // The button does not pay by itself; the view model
                                                        // handles PaymentActionNext and replies with events
                                                        // such as Pay.
                                                        viewModel.handleAction(
                                                            PaymentActionNext
                                                        )
                                                    }
                                                    // Leaves onCreate before the throws below, which are
                                                    // reached only when some view lookup returned null.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the card exists but one of its children is missing; cardId
                    // holds the id of that child.
                    throw NullPointerException(
                        "Missing required view with ID: " + card.resources.getResourceName(cardId)
                    )
                }
            }
        }
        // Reached when the app bar, the button or the card is missing directly under root.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * The view model's events (the function the observer above names; R8 had merged it into
     * app.dispatch7.MultiLambda as kind 28): Pay opens the payment page, CanPay enables the next
     * button, DisplayPatientBilling fills the payment card.
     */
    fun onEvent(p1: Any?) {
                // A value that is not a PaymentEvent throws ClassCastException here, and a
                // PaymentEvent of any other kind matches no branch and is ignored.
                val event = p1 as PaymentEvent
                val activity = this
                if (event is Pay) {
                    // The amount goes into the URL's query as event.amount's string form, and the
                    // page is opened with a VIEW intent.
                    SupportHelpers.openUrl(
                        activity, "android.intent.action.VIEW",
                        "https://payment.example?thunes=" + event.amount
                    )
                } else if (event is CanPay) {
                    // CanPay can disable the button even while the amount field has text.
                    activity.binding.button.isEnabled = event.canPay
                } else if (event is DisplayPatientBilling) {
                    val billing: PatientBilling = event.patient
                    val picture = billing.image
                    // The image is loaded only when the billing has one; the label is then set
                    // from a string resource formatted with the first and last name.
                    if (picture != null) {
                        ImageLoader.load(activity.binding.card.first as ActionOneLineCell, picture, null)
                    }
                    (activity.binding.card.first as ActionOneLineCell)
                        .label = String.format(activity.getString(2132018934), billing.firstName, billing.lastName)
                    val format = NumberFormat.getInstance()
                    val currency: Currency? = billing.currencyCurrentBalance
                    // Fraction digits follow the balance's currency. A balance of 1234.567 with
                    // two digits shows as "1,234.57" in a US locale; with no currency, it shows as
                    // "1,235".
                    format.maximumFractionDigits = if (currency != null) currency.defaultFractionDigits else 0
                    val amountView: TextView = activity.binding.card.third as TextInputEditText
                    val amount = billing.currentBalance
                    // A null balance shows as 0. Because setting the text fires the watcher, ratio
                    // is then parsed from this text with the same locale.
                    amountView.text = format.format(amount ?: 0)
                    val amountInput = activity.binding.card.third as TextInputEditText
                    // Moves the cursor to the end of the amount, so typing appends to it.
                    amountInput.setSelection(amountInput.length())
                    val symbolView = activity.binding.card.second as TextView
                    // With no currency, the symbol becomes null and the symbol view is cleared.
                    symbolView.text = currency?.symbol
                }
                Unit
    }
}
