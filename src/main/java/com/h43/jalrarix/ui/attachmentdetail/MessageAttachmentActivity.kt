/*
 * Shows message attachments in a ViewPager2 under an app bar, with a toggleable overlay. onCreate
 * builds the binding by hand and attaches the pager adapter and a page-change callback. It then
 * colours the system bars, applies two inset actions and observes four view model streams: the
 * attachment list, the current page, the download state and a close event. Most values and the
 * pager adapter come from ActivityValueProvider instances told apart by an index, each created on
 * first access.
 */
package com.h43.jalrarix.ui.attachmentdetail

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.attachment.send.ActivityValueProvider
import attachments.AttachmentCallbacks
import attachments.AttachmentObserver
import attachments.AttachmentPagerAdapter
import attachments.AttachmentScreen
import base.ViewModelActivity
import app.attachment.send.ActivityImageDetailBinding
import com.h43.jalrarix.ui_kit.AppBar
import insets.InsetsAction
import insets.WindowInsetsHelper
import paging.AttachmentPageCallback
import screens.ScreenViewModel
import viewmodel.AttachmentViewModel
import viewmodel.attachments
import viewmodel.closeEvent
import viewmodel.currentPage
import viewmodel.downloadState
import viewmodel.overlayVisible
import androidx.viewbinding.ViewBindings
import app.dispatch6.IntentExtras
import vmfactory.ActivityViewModelProducers
import app.message.ui.PairSupplier as FactoryParams
import app.message.ui.ApplicationFactorySupplier as FactoryProducer
import androidx.lifecycle.ViewModelLazy as LazyViewModel

class MessageAttachmentActivity : ViewModelActivity(), AttachmentScreen {

    override fun getScreenViewModel(): ScreenViewModel = getViewModel()

    override fun getViewModel(): AttachmentViewModel = viewModelLazy.value

    val pagerStateDelegate = lazy(ActivityValueProvider(this, 2))

    lateinit var activityImageDetailBinding: ActivityImageDetailBinding

    companion object {
        const val REQUEST_NONE = 0
    }

    /**
     * Reads and then writes the same flag, so true becomes false and the next call turns it back
     * to true.
     */
    fun toggleVisibility() {
        val state = getViewModel().overlayVisible
        state.value = !state.value
    }

    /**
     * Computed on first access. If the provider returns anything but a Long, the cast throws
     * ClassCastException.
     */
    val titleDelegate = lazy { ActivityValueProvider(this, 0)() as Long }
    /**
     * Created on the first getViewModel() call from the class, store, factory and extras
     * producers.
     */
    val viewModelLazy = LazyViewModel(
        AttachmentViewModel::class,
        ActivityViewModelProducers(this, 4),
        FactoryProducer(this, FactoryParams(ActivityValueProvider(this, 5), ActivityValueProvider(this, 4), 19), 28),
        ActivityViewModelProducers(this, 5)
    )
    val adapterDelegate = lazy(ActivityValueProvider(this, 3))

    /** The argument id the screen was started with (the connected session), the view model's first id. */
    val maintenanceId: Int get() = IntentExtras.argumentId(intent)

    /** The patient whose message attachments are shown (EXTRA_PATIENT_ID). */
    val patientId: Int get() = pagerStateDelegate.value as Int
    val pagerAdapterDelegate = lazy { ActivityValueProvider(this, 6)() as AttachmentPagerAdapter }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623986, null, false)
        // Starts as the app bar's id. It changes to the pager's id only after the app bar has been
        // found.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            val layout = view as ConstraintLayout
            val pager = ViewBindings.findChildViewById(view, 2131428963) as ViewPager2?
            if (pager != null) {
                activityImageDetailBinding = ActivityImageDetailBinding(layout, appBar, pager)
                setContentView(layout)
                val pagerAdapter = pagerAdapterDelegate.value as AttachmentPagerAdapter
                // The adapter is attached before any view model stream is observed, so delivered
                // data finds the pager ready.
                activityImageDetailBinding.pager.adapter = pagerAdapter
                val pageCallback = AttachmentPageCallback(2, this)
                activityImageDetailBinding.pager.registerOnPageChangeCallback(pageCallback)
                // Each back tap invokes a fresh provider call with index 1.
                activityImageDetailBinding.appBar.setOnBackClicked { ActivityValueProvider(this, 1)() }
                // The same colour is applied to both the status bar and the navigation bar.
                val color = getColor(2131099840)
                window.statusBarColor = color
                window.navigationBarColor = color
                WindowInsetsHelper.apply(this, InsetsAction(false, 5))
                WindowInsetsHelper.apply(this, InsetsAction(false, 6))
                val event1 = getViewModel().attachments
                // All four observers use this activity as lifecycle owner, and each routes through
                // AttachmentCallbacks with its own index, from 0 to 3.
                event1.observe(this, AttachmentObserver(AttachmentCallbacks(this, 0), 0))
                val event2 = getViewModel().currentPage
                event2.observe(this, AttachmentObserver(AttachmentCallbacks(this, 1), 0))
                val event3 = getViewModel().downloadState
                event3.observe(this, AttachmentObserver(AttachmentCallbacks(this, 2), 0))
                val event4 = getViewModel().closeEvent
                event4.observe(this, AttachmentObserver(AttachmentCallbacks(this, 3), 0))
                return
            }
            // Reached only when the app bar exists but the pager is null, so the exception names
            // the pager.
            missingId = 2131428963
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
