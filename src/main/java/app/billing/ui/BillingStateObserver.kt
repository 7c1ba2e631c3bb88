/*
 * Renders billing state into a BillingFragment's views, with fieldId choosing between event
 * handling and list rendering. In mode 0 a GoToPayment event either opens PaymentActivity for the
 * event's billing or, when there is no billing, logs a click and opens a URL from a string
 * resource. In the same mode RefreshStarted and RefreshFinished toggle the swipe-refresh spinner.
 * Any other fieldId treats the input as a list of PatientBilling, sorts it, builds a header with
 * clickable practice numbers and inflates one row per billing into the content container. Spinner
 * and list updates are skipped while the fragment's binding is null.
 */
package app.billing.ui

import analytics.AnalyticsEventTracker
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.h43.jalrarix.ui.billing.PaymentActivity
import com.h43.jalrarix.ui_kit.ActionOneLineCell
import com.h43.jalrarix.ui_kit.Banner
import app.util3.ImageLoader
import app.util3.bold
import app.util3.applySpan
import androidx.viewbinding.ViewBindings
import app.billing.ui.BillingRowAction as DispatchLambda
import app.events.BaseConfirm
import app.args.BundleArgs
import app.scheduling.SupportHelpers
import app.events.GoToPayment
import app.events.PatientBilling
import events.RefreshFinished
import events.RefreshStarted
import app.patientinfo.PatientIntentExtras as IntFactory
import app.ui3.IntentExtrasAction
import helpers.CollatorComparator
import helpers.Strings
import spans.LinkSpan

class BillingStateObserver(
    val owner: BillingFragment,
    val fieldId: Int,
) : (Any?) -> Unit {
    /**
     * context is the observed value, not an Android Context; its type depends on fieldId.
     */
    override fun invoke(context: Any?) {
        when (fieldId) {
            0 -> {
                // A null or unrecognized event matches none of the branches and is ignored.
                val event = context as BaseConfirm?
                if (event is GoToPayment) {
                    val billing = event.patient
                    if (billing != null) {
                        val activityContext = owner.requireContext()
                        // patientIdentity is the fragment's own patient, stored in the intent
                        // apart from the billing's patientId extra.
                        val patient = owner.patientIdentity
                        val extras = IntentExtrasAction(false, IntFactory(billing.patientId, 11), 1)
                        val intent = Intent(activityContext, PaymentActivity::class.java)
                        // The extras action runs after BundleArgs.put, so the fragment's patient
                        // and the billing's patientId are both in the intent before the activity
                        // starts.
                        BundleArgs.put(intent, patient)
                        extras.invoke(intent)
                        activityContext.startActivity(intent)
                    } else {
                        // Without a billing, the click is recorded under the Billing category
                        // before the URL from a string resource is opened.
                        AnalyticsEventTracker.notifyClick("Billing", "OpenBillingWebsiteFromBillingView", "Click", owner.analytics.listeners)
                        SupportHelpers.openUrl(owner.requireActivity(), "android.intent.action.VIEW", owner.getString(2132017403))
                    }
                } else if (event is RefreshStarted) {
                    (owner.binding?.sixth as SwipeRefreshLayout?)?.isRefreshing = true
                } else if (event is RefreshFinished) {
                    (owner.binding?.sixth as SwipeRefreshLayout?)?.isRefreshing = false
                }
            }
            else -> {
                // The cast is unchecked, so a list holding other element types fails only when an
                // element is read as PatientBilling.
                @Suppress("UNCHECKED_CAST")
                val billings = context as List<PatientBilling>
                // A null binding means the view is not built or is gone, and the whole update is
                // skipped.
                val binding = owner.binding
                if (binding != null) {
                    // sortedWith returns a new list, so the observed list keeps its order; this
                    // sorted order drives both the account numbers and the rows.
                    val sorted = billings.sortedWith(CollatorComparator(owner.collator, 2, owner))
                    (binding.second as Banner).visibility = View.VISIBLE

                    val container = binding.fourth as LinearLayout
                    // Clearing first makes each emission a full rebuild, so rows from earlier
                    // updates never pile up.
                    container.removeAllViews()
                    // Practice numbers are taken in sorted order, with nulls dropped and
                    // duplicates removed; for example A, null, A, B yields [A, B].
                    val accountNumbers = sorted.mapNotNull { it.practiceNumber }.distinct()
                    // With no numbers a fixed string is shown. Otherwise the numbers are joined
                    // with a localized word padded by spaces and put into a format string, so A
                    // and B become "A <word> B".
                    var text: CharSequence = if (accountNumbers.isEmpty()) {
                        owner.getString(2132017401)
                    } else {
                        String.format(
                            owner.getString(2132017400),
                            accountNumbers.joinToString(Strings.concat(" ", owner.getString(2132017404), " ")),
                        )
                    }

                    // Each pass feeds the previous text back in, so spans from earlier numbers are
                    // kept while the current number is bolded and given a LinkSpan. Clicking that
                    // link runs BillingRowAction mode 19 with that number.
                    for (number in accountNumbers) {
                        val builder = bold(number, text)
                        val onClick = DispatchLambda(owner, 19, number)
                        text = bold(number, builder).applySpan(
                            number,
                            LinkSpan(false, null, onClick),
                        )
                    }

                    val textView = binding.third as TextView
                    // LinkMovementMethod lets the LinkSpans receive clicks, and a highlight color
                    // of 0 is fully transparent, so tapping a link shows no tint.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.highlightColor = 0
                    textView.text = text
                    for (billing in sorted) {
                        // Each row is inflated with attachToRoot false and added to the container
                        // only after every required child is found.
                        val itemView = owner.requireActivity().getLayoutInflater().inflate(2131624216, container, false)
                        // Uses the same missingId pattern as the fragment, so the exception names
                        // the first missing view; some views are only checked for presence.
                        var missingId = 2131427411
                        val cell = ViewBindings.findChildViewById(itemView, 2131427411) as ActionOneLineCell?
                        if (cell != null) {
                            missingId = 2131427533
                            val warningBanner = ViewBindings.findChildViewById(itemView, 2131427533) as Banner?
                            if (warningBanner != null) {
                                missingId = 2131427605
                                if ((ViewBindings.findChildViewById(itemView, 2131427605) as MaterialCardView?) != null) {
                                    missingId = 2131427699
                                    if ((ViewBindings.findChildViewById(itemView, 2131427699) as TextView?) != null) {
                                        missingId = 2131427700
                                        val currentBalanceView = ViewBindings.findChildViewById(itemView, 2131427700) as TextView?
                                        if (currentBalanceView != null) {
                                            missingId = 2131427983
                                            if (ViewBindings.findChildViewById<View>(itemView, 2131427983) != null) {
                                                missingId = 2131428328
                                                if (ViewBindings.findChildViewById<View>(itemView, 2131428328) != null) {
                                                    missingId = 2131428572
                                                    if ((ViewBindings.findChildViewById(itemView, 2131428572) as TextView?) != null) {
                                                        missingId = 2131428573
                                                        val remainingBalanceView = ViewBindings.findChildViewById(itemView, 2131428573) as TextView?
                                                        if (remainingBalanceView != null) {
                                                            val constraintLayout = itemView as ConstraintLayout
                                                            // The row label is a format string filled with the
                                                            // first name, then the last name.
                                                            cell.label = String.format(owner.getString(2132018934), billing.firstName, billing.lastName)
                                                            // Each balance reads "-" when its currency or its
                                                            // amount is null.
                                                            var remainingText = "-"
                                                            val format = owner.currencyFormat
                                                            val currentCurrency = billing.currencyCurrentBalance
                                                            val currentText = if (currentCurrency != null) {
                                                                // The shared formatter's currency is switched for
                                                                // each value, so the current and remaining balances
                                                                // each print with their own currency.
                                                                format.setCurrency(currentCurrency)
                                                                val amount = billing.currentBalance
                                                                (if (amount == null) "-" else format.format(amount)) ?: "-"
                                                            } else {
                                                                "-"
                                                            }
                                                            currentBalanceView.text = currentText

                                                            val remainingCurrency = billing.currencyRemainingBalance
                                                            if (remainingCurrency != null) {
                                                                format.setCurrency(remainingCurrency)
                                                                val amount = billing.remainingBalance
                                                                val formatted: String? = if (amount == null) "-" else format.format(amount)
                                                                if (formatted != null) {
                                                                    remainingText = formatted
                                                                }
                                                            }
                                                            remainingBalanceView.text = remainingText

                                                            // The warning shows when either currency is missing,
                                                            // which is also when that balance reads "-".
                                                            warningBanner.visibility = if ((currentCurrency == null || remainingCurrency == null)) {
                                                                View.VISIBLE
                                                            } else {
                                                                View.GONE
                                                            }

                                                            val image = billing.image

                                                            if (image != null) {
                                                                ImageLoader.load(cell, image, null)
                                                            }

                                                            // The arrow is hidden, and the cell's button runs
                                                            // BillingRowAction mode 18 with this billing.
                                                            cell.hideArrow = true
                                                            cell.setOnButtonClicked(DispatchLambda(owner, 18, billing))
                                                            container.addView(constraintLayout)
                                                            // continue skips the throw below, so reaching the
                                                            // throw means a lookup for this row returned null.
                                                            continue
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // One bad row aborts the rebuild, and rows added before it stay in the
                        // container.
                        val message = "Missing required view with ID: ".plus(itemView.resources.getResourceName(missingId))
                        throw NullPointerException(message)
                    }
                }
            }
        }
    }
}
