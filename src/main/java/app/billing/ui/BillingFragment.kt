/*
 * Hosts a billing screen. onCreateView inflates the layout, checks each required child view in
 * turn and wraps six of them in binding, throwing if any is absent. onViewCreated then sends the
 * view model's event and item streams to BillingStateObserver. It also wires refresh,
 * banner-close, button and optional app-bar image clicks. The lazily created ItemListViewModel,
 * the shared currency formatter and the collator are read by BillingStateObserver when it renders
 * rows, and its view updates are skipped until binding is set.
 */
package app.billing.ui

import app.action2.ActionHandler
import android.icu.text.Collator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import clicks.ClickDispatcher
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import androidx.viewbinding.ViewBindings
import app.message.ui.ViewModelFactoryLambda
import app.ui3.BindingFragment
import java.text.NumberFormat
import observers.ObserverWrapper
import app.viewmodel.ItemListViewModel
import app.message.ui.ObserverFunctionAdapter
import ui.beforeafter.ActivityViewModelLambda
import app.billing.ui.BillingRefreshListener as CallbackDispatcher
import app.scan.ui3.ScanPermissionsController
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class BillingFragment : BindingFragment() {
    /**
     * Set only after onCreateView finds every required view and null until then; observers and
     * listeners null-check it.
     */
    var binding: ScanPermissionsController? = null
    /**
     * One formatter is reused for every balance. BillingStateObserver switches its currency before
     * formatting, so it holds whatever currency was set last.
     */
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance()
    /**
     * Strength 0 is primary strength, so comparisons ignore case and accent differences; the
     * comparator that sorts billing rows uses it.
     */
    val collator: Collator = Collator.getInstance().apply { setStrength(0) }
    /**
     * The view model is built lazily as ItemListViewModel, and its factory gets the patient through
     * BillingCallback with fieldId 2.
     */
    val viewModelLazy: ViewModelLazy<ItemListViewModel> = ViewModelLazy(
        ItemListViewModel::class,
        { ActivityViewModelLambda(this, 5)() as ViewModelStore },
        { ViewModelFactoryLambda(this, BillingCallback(this, 2), 17)() as ViewModelProvider.Factory },
        { ActivityViewModelLambda(this, 6)() as CreationExtras },
    )
    /**
     * Returns the same lazily built instance as getViewModel.
     */
    override fun createViewModel(): ActionHandler = getViewModel()
    override fun onCreateView(layout: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false; the inflated root is returned for the framework to attach.
        val result = layout.inflate(2131624108, container, false)
        // missingId is advanced before each lookup, so when a lookup returns null it names the
        // missing view in the exception below.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(result, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427533
            val banner = ViewBindings.findChildViewById(result, 2131427533) as Banner?
            if (banner != null) {
                missingId = 2131427554
                val title2 = ViewBindings.findChildViewById(result, 2131427554) as TextView?
                if (title2 != null) {
                    missingId = 2131427679
                    val content = ViewBindings.findChildViewById(result, 2131427679) as LinearLayout?
                    if (content != null) {
                        missingId = 2131428498
                        val go_to_billing = ViewBindings.findChildViewById(result, 2131428498) as Button?
                        if (go_to_billing != null) {
                            missingId = 2131428559
                            val swipe_refresh_layout = ViewBindings.findChildViewById(result, 2131428559) as SwipeRefreshLayout?
                            if (swipe_refresh_layout != null) {
                                missingId = 2131428685
                                // The scroller must exist, but it is not kept in the binding.
                                val scroller = ViewBindings.findChildViewById(result, 2131428685) as NestedScrollView?
                                if (scroller != null) {
                                    val constraintLayout = result as ConstraintLayout
                                    // Constructor order matters: elsewhere first is read as the
                                    // AppBar, second the Banner, third the TextView, fourth the
                                    // LinearLayout, fifth the Button and sixth the
                                    // SwipeRefreshLayout.
                                    this.binding = ScanPermissionsController(appBar, banner, title2, content, go_to_billing, swipe_refresh_layout)
                                    return constraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if the Banner lookup fails,
        // missingId still holds the Banner's ID and its resource name goes into the message.
        val message = "Missing required view with ID: ".plus(result.getResources().getResourceName(missingId))
        throw NullPointerException(message)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events go through ObserverWrapper to BillingStateObserver mode 0 (payment navigation and
        // refresh spinner), and item lists go through ObserverFunctionAdapter to mode 1, which
        // rebuilds the rows. Both are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        getViewModel().eventLiveData.observe(getViewLifecycleOwner(), ObserverWrapper(BillingStateObserver(this, 0)))
        getViewModel().itemsState.observe(getViewLifecycleOwner(), ObserverFunctionAdapter(BillingStateObserver(this, 1), 2))
        // Listeners are wired only if the binding exists; closing the banner runs BillingCallback
        // mode 0, which hides it.
        binding?.let { scanPermissionsController ->
            (scanPermissionsController.sixth as SwipeRefreshLayout).setOnRefreshListener(CallbackDispatcher(18, this))
            (scanPermissionsController.second as Banner).setOnCloseListener { BillingCallback(this, 0)() }
            val fragmentArguments = getArguments()
            // Single mode is opt-in through this argument flag. When it is set, the app bar shows
            // an image whose click finishes the activity through BillingCallback mode 1. A missing
            // bundle or flag leaves the bar untouched.
            if (fragmentArguments != null && fragmentArguments.getBoolean("BillingFragment_fragmentSingleMode", false)) {
                val bar = scanPermissionsController.first as AppBar
                bar.setImage(2131231080)
                bar.setOnImageClicked { BillingCallback(this, 1)() }
            }

            (scanPermissionsController.fifth as Button).setOnClickListener(ClickDispatcher(18, this))
        }
    }
    /**
     * The first access builds the view model from the store, factory and extras returned by the
     * three lambdas in viewModelLazy; later calls return the same instance.
     */
    override fun getViewModel(): ItemListViewModel = viewModelLazy.value
}
