/*
 * Shows a regulatory label screen with banners, a label image behind a shimmer, a documents list,
 * a progress bar, and call and email rows. onCreate finds every required view and fills a
 * RegulatoryLabelBinding field by field before assigning it. It then wires the back button, both
 * rows and the info banner's button, and starts collecting four view model flows with
 * RegulatoryLabelCollector indexes 0 to 3. Collection is tied to this activity's lifecycle. Events
 * from eventLiveData go to app.faq.ActionHandler, and a missing view ends onCreate with a
 * NullPointerException naming its resource.
 */
package com.h43.jalrarix.ui.faq

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.action2.ActionHandler
import app.faq.RegulatoryLabelBinding
import app.message.ui.ApplicationFactorySupplier
import observers.ObserverWrapper
import app.faq.RegulatoryLabelAction
import app.faq.RegulatoryLabelClickListener
import app.faq.RegulatoryLabelCollector
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import app.ui3.BaseScanActivity
import com.facebook.shimmer.ShimmerFrameLayout
import app.faq.ContactRowBinding
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

class RegulatoryLabelActivity :
    BaseScanActivity() {
    /**
     * Assigned once in onCreate, after all its fields are set; collectors and listeners registered
     * later can read it.
     */
    lateinit var binding: RegulatoryLabelBinding

    /**
     * viewModels calls this factory only when no RegulatoryLabelViewModel is stored for this
     * activity yet.
     */
    override val viewModel by viewModels<RegulatoryLabelViewModel>(
        factoryProducer = ApplicationFactorySupplier(this, RegulatoryLabelAction(this, 3), 0)
    )

    /**
     * Returns the same instance as viewModel, typed as ActionHandler.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by hand; a missing view ends in the NullPointerException below.
        val root = layoutInflater.inflate(2131623999, null, false)
        // Updated before each lookup so the throw at the end names the missing view; if the
        // ScrollView is absent, id is 2131428565 there.
        var id = 2131427462
        val appBar = ViewBindings.findChildViewById(root, 2131427462) as AppBar?
        if (appBar != null) {
            id = 2131427993
            val firstBanner = ViewBindings.findChildViewById(root, 2131427993) as Banner?
            if (firstBanner != null) {
                id = 2131428255
                val banner = ViewBindings.findChildViewById(root, 2131428255) as Banner?
                if (banner != null) {
                    id = 2131428256
                    val callView = ViewBindings.findChildViewById<android.view.View>(root, 2131428256)
                    if (callView != null) {
                        // The call row and the email row are both bound with ContactRowBinding, so
                        // each has a label and a row view.
                        val callItem = ContactRowBinding.bind(callView)
                        id = 2131428257
                        val itemsLayout = ViewBindings.findChildViewById(root, 2131428257) as LinearLayout?
                        if (itemsLayout != null) {
                            id = 2131428536
                            val progressBar = ViewBindings.findChildViewById(root, 2131428536) as ProgressBar?
                            if (progressBar != null) {
                                id = 2131428567
                                val emailView = ViewBindings.findChildViewById<android.view.View>(root, 2131428567)
                                if (emailView != null) {
                                    val emailItem = ContactRowBinding.bind(emailView)
                                    id = 2131428565
                                    // The ScrollView is only checked for presence and is not
                                    // stored in the binding.
                                    if (ViewBindings.findChildViewById(root, 2131428565) as ScrollView? != null) {
                                        id = 2131428743
                                        val shimmerLayout =
                                            ViewBindings.findChildViewById(root, 2131428743) as ShimmerFrameLayout?
                                        if (shimmerLayout != null) {
                                            id = 2131428929
                                            val imageView = ViewBindings.findChildViewById(root, 2131428929) as ImageView?
                                            if (imageView != null) {
                                                // Requires root to be a ConstraintLayout; any other
                                                // view type ends in a ClassCastException.
                                                val layout = root as ConstraintLayout
                                                // All fields are filled before the binding is
                                                // assigned to binding, so nothing reads a
                                                // half-filled binding.
                                                val newBinding = RegulatoryLabelBinding()
                                                newBinding.rootView = layout
                                                newBinding.appBar = appBar
                                                newBinding.retryBanner = firstBanner
                                                newBinding.infoBanner = banner
                                                newBinding.call = callItem
                                                newBinding.documentsLayout = itemsLayout
                                                newBinding.progressBar = progressBar
                                                newBinding.globalEmail = emailItem
                                                newBinding.labelShimmer = shimmerLayout
                                                newBinding.labelImage = imageView
                                                binding = newBinding
                                                setContentView(layout)
                                                (binding.appBar as AppBar).setOnBackClicked {
                                                    RegulatoryLabelAction(this, 0)()
                                                }
                                                // Labels come from string resources, and the click
                                                // listeners take index 0 for the call row and 1 for
                                                // the email row.
                                                binding.call.label.setText(2132018456)
                                                binding.call.row
                                                    .setOnClickListener(RegulatoryLabelClickListener(this, 0))
                                                binding.globalEmail.label.setText(2132019246)
                                                binding.globalEmail.row
                                                    .setOnClickListener(RegulatoryLabelClickListener(this, 1))
                                                // The signed and read state flows go to collectors 0
                                                // and 1, and collection follows this activity's
                                                // lifecycle.
                                                LifecycleLaunchers.collectInLifecycle(
                                                    viewModel.signedStateFlow, this, RegulatoryLabelCollector(0, this)
                                                )
                                                LifecycleLaunchers.collectInLifecycle(
                                                    viewModel.readStateFlow, this, RegulatoryLabelCollector(1, this)
                                                )
                                                // The info banner's button runs
                                                // RegulatoryLabelAction(this, 1), a different kind
                                                // from the back action.
                                                binding.infoBanner.setOnButtonClickListener {
                                                    RegulatoryLabelAction(this, 1)()
                                                }
                                                // The documents flows go to collectors 2 and 3; they
                                                // start only after binding is assigned, so they can
                                                // read its views.
                                                LifecycleLaunchers.collectInLifecycle(
                                                    viewModel.documentsAdapter, this, RegulatoryLabelCollector(2, this)
                                                )
                                                LifecycleLaunchers.collectInLifecycle(
                                                    viewModel.documentsFlow, this, RegulatoryLabelCollector(3, this)
                                                )
                                                // One app.faq.ActionHandler(0, this) is created when
                                                // the observer is registered, and each event is
                                                // passed to it.
                                                viewModel.eventLiveData.observe(
                                                    this,
                                                    app.faq.ActionHandler(0, this).let { handler -> ObserverWrapper<Any?> { handler(it) } }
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
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Because INITIAL_VALUE is a const val, its value is compiled into callers, so changing it
     * means rebuilding them.
     */
    companion object {
        /** Read by Java callers (ClickHandler) before they touch the activity. */
        const val INITIAL_VALUE = 0
    }
}
