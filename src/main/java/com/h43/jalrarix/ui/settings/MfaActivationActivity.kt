package com.h43.jalrarix.ui.settings

import androidx.lifecycle.ViewModelLazy as ControlViews
import app.action2.ActionHandler
import app.account.ActionDispatcher
import app.collect.ScreenStateCollector
import keyboard.KeyboardHelper
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.BackPressHandler
import app.message.ui.ResultWrapperLambda
import app.message.ui.ViewClickDispatcher
import app.multiplex.ActivityViewModelCallback
import app.scheduling.BadgeDetailBinding
import app.settings.MfaActivityAction
import app.ui3.BaseScanActivity
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import app.viewmodel.MfaActivationViewModel
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import observers.ObserverWrapper
import v4.TransitionHelper

class MfaActivationActivity : BaseScanActivity() {

    /**
     * Assigned only in onCreate once every view is found. It is lateinit, so reading it earlier
     * throws.
     */
    lateinit var binding: BadgeDetailBinding

    /**
     * Reads mViewModel.value on every call, so the first call is where the view model is obtained.
     */
    override fun getViewModel(): MfaActivationViewModel {
        return mViewModel.value
    }

    // Lazily provides the view model from the activity's store and factory.
    private val mViewModel: ControlViews<MfaActivationViewModel> = ControlViews(
        MfaActivationViewModel::class, ActivityViewModelCallback(this, 8), ApplicationFactorySupplier(
            this,
            ResultWrapperLambda(17, MfaActivityAction(this, 3)), 18
        ), ActivityViewModelCallback(this, 9)
    )
    /**
     * Kept as a field because onCreate registers this instance and hideWebView disables the same
     * one.
     */
    private val backPressedCallback: BackPressHandler =
        BackPressHandler(3, this)

    override val viewModel2: ActionHandler
        get() = getViewModel()

    // Collapses the web view and stops intercepting back presses.
    fun hideWebView() {
        // Begun before the web view's visibility changes, so the hide below is the change the
        // transition covers.
        TransitionHelper.beginDelayedTransition(binding.root as LinearLayout, null)
        KeyboardHelper.hideSoftInput(this)
        // Once disabled, back presses no longer reach this callback and fall through to the next
        // handler.
        backPressedCallback.setEnabled(false)
        (binding.webView as WebView).clearFocus()
        (binding.webView as WebView).setVisibility(8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. setContentView attaches the root later.
        val inflate: View = layoutInflater.inflate(2131623989, null, false)
        // n always holds the ID of the view being looked up, so if a lookup below returns null the
        // exception at the end names that view.
        var n = 2131427415
        var button: Button? = ViewBindings.findChildViewById(inflate, 2131427415) as Button?
        if (button != null) {
            n = 2131427462
            var bar: AppBar? = ViewBindings.findChildViewById(inflate, 2131427462) as AppBar?
            if (bar != null) {
                n = 2131427533
                var banner: Banner? = ViewBindings.findChildViewById(inflate, 2131427533) as Banner?
                if (banner != null) {
                    n = 2131427721
                    var couldNotFetchCategoryLabel: TextView? =
                        ViewBindings.findChildViewById(inflate, 2131427721) as TextView?
                    if (couldNotFetchCategoryLabel != null) {
                        n = 2131427722
                        if (ViewBindings.findChildViewById(inflate, 2131427722) as TextView? != null) {
                            n = 2131428535
                            var loadingProgressBar: ProgressBar? =
                                ViewBindings.findChildViewById(inflate, 2131428535) as ProgressBar?
                            if (loadingProgressBar != null) {
                                n = 2131428887
                                var scanOptionTitle: TextView? =
                                    ViewBindings.findChildViewById(inflate, 2131428887) as TextView?
                                if (scanOptionTitle != null) {
                                    n = 2131428979
                                    var webView: WebView? =
                                        ViewBindings.findChildViewById(inflate, 2131428979) as WebView?
                                    if (webView != null) {
                                        // The cast assumes the layout root is a LinearLayout. Any
                                        // other root type throws ClassCastException here.
                                        binding = BadgeDetailBinding(
                                            inflate as LinearLayout,
                                            button,
                                            bar,
                                            banner,
                                            couldNotFetchCategoryLabel,
                                            loadingProgressBar,
                                            scanOptionTitle,
                                            webView,
                                            12
                                        )
                                        getOnBackPressedDispatcher().addCallback(backPressedCallback)
                                        (binding.bar as AppBar).setOnBackClicked(
                                            MfaActivityAction(
                                                this,
                                                0
                                            )
                                        )
                                        (binding.button as Button).setOnClickListener(
                                            ViewClickDispatcher(
                                                18,
                                                this
                                            )
                                        )
                                        setContentView(binding.root as LinearLayout)
                                        // Both observers are attached after binding is assigned,
                                        // so anything they run can read binding.
                                        LifecycleLaunchers.collectInLifecycle(
                                            getViewModel().stateFlow,
                                            this,
                                            ScreenStateCollector(3, this)
                                        )
                                        getViewModel().eventLiveData.observe(
                                            this,
                                            ObserverWrapper(
                                                ActionDispatcher(
                                                    2,
                                                    this
                                                )
                                            )
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. getResourceName turns n, the first missing
        // ID, into a readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.getResources().getResourceName(n)
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
}
