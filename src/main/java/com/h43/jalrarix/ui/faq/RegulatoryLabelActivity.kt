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
import app.analyzer.ActivityMessageDoctorBinding
import app.beforeafter.appViewModelFactory
import observers.ObserverWrapper
import app.faq.RegulatoryLabelAction
import app.faq.RegulatoryLabelClickListener
import app.faq.RegulatoryLabelCollector
import app.faq.RegulatoryLabelEventHandler
import app.helpers.LifecycleFlows
import androidx.viewbinding.ViewBindings
import app.ui3.BaseScanActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.I1_2
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

class RegulatoryLabelActivity :
    BaseScanActivity<RegulatoryLabelViewModel>() {
    lateinit var binding: ActivityMessageDoctorBinding

    override val viewModel by viewModels<RegulatoryLabelViewModel>(
        factoryProducer = appViewModelFactory {
            RegulatoryLabelViewModel(
                RegulatoryLabelAction(this, 3)
            )
        }
    )

    override fun getViewModel2(): ActionHandler = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by hand; a missing view ends in the NullPointerException below.
        val root = layoutInflater.inflate(2131623999, null, false)
        // id always holds the ID of the view being looked up, so the exception below names the
        // first view that is missing.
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
                    val callView = ViewBindings.findChildViewById(root, 2131428256)
                    if (callView != null) {
                        // Built as soon as the view is found, before id moves to the next lookup.
                        val callItem = I1_2.n(callView)
                        id = 2131428257
                        val itemsLayout = ViewBindings.findChildViewById(root, 2131428257) as LinearLayout?
                        if (itemsLayout != null) {
                            id = 2131428536
                            val progressBar = ViewBindings.findChildViewById(root, 2131428536) as ProgressBar?
                            if (progressBar != null) {
                                id = 2131428567
                                val emailView = ViewBindings.findChildViewById(root, 2131428567)
                                if (emailView != null) {
                                    val emailItem = I1_2.n(emailView)
                                    id = 2131428565
                                    // The ScrollView is only checked for presence; it is never
                                    // stored in the binding.
                                    if (ViewBindings.findChildViewById(root, 2131428565) as ScrollView? != null) {
                                        id = 2131428743
                                        val shimmerLayout =
                                            ViewBindings.findChildViewById(root, 2131428743) as ShimmerFrameLayout?
                                        if (shimmerLayout != null) {
                                            id = 2131428929
                                            val imageView = ViewBindings.findChildViewById(root, 2131428929) as ImageView?
                                            if (imageView != null) {
                                                val layout = root as ConstraintLayout
                                                // All nine fields are filled before the binding is
                                                // assigned to binding, so nothing reads a
                                                // half-filled binding.
                                                val newBinding = ActivityMessageDoctorBinding()
                                                newBinding.appBar = appBar
                                                newBinding.firstBanner = firstBanner
                                                newBinding.banner = banner
                                                newBinding.call = callItem
                                                newBinding.itemsLayout = itemsLayout
                                                newBinding.progressBar = progressBar
                                                newBinding.globalEmail = emailItem
                                                newBinding.shimmerLayout = shimmerLayout
                                                newBinding.imageView = imageView
                                                binding = newBinding
                                                // Runs only after binding is assigned; the listeners
                                                // below read it.
                                                setContentView(layout)
                                                (binding.appBar as AppBar).setOnBackClicked(
                                                    RegulatoryLabelAction(this, 0)
                                                )
                                                ((binding.call as I1_2).Z as TextView).setText(2132018456)
                                                ((binding.call as I1_2).Y as LinearLayout)
                                                    .setOnClickListener(RegulatoryLabelClickListener(this, 0))
                                                ((binding.globalEmail as I1_2).Z as TextView).setText(2132019246)
                                                ((binding.globalEmail as I1_2).Y as LinearLayout)
                                                    .setOnClickListener(RegulatoryLabelClickListener(this, 1))
                                                // These four collections are registered after
                                                // binding is assigned; a collector reading the
                                                // lateinit binding before then would throw. Each
                                                // flow gets its own collector index, from 0 to 3.
                                                LifecycleFlows.collect(
                                                    viewModel.signedStateFlow, this, RegulatoryLabelCollector(this, 0)
                                                )
                                                LifecycleFlows.collect(
                                                    viewModel.readStateFlow, this, RegulatoryLabelCollector(this, 1)
                                                )
                                                (binding.banner as Banner).setOnButtonClickListener(
                                                    RegulatoryLabelAction(this, 1)
                                                )
                                                LifecycleFlows.collect(
                                                    viewModel.documentsAdapter, this, RegulatoryLabelCollector(this, 2)
                                                )
                                                LifecycleFlows.collect(
                                                    viewModel.documentsFlow, this, RegulatoryLabelCollector(this, 3)
                                                )
                                                // Events go to RegulatoryLabelEventHandler rather
                                                // than onEvent.
                                                viewModel.eventLiveData.observe(
                                                    this,
                                                    ObserverWrapper(RegulatoryLabelEventHandler(0, this))
                                                )
                                                // Reached only when every lookup succeeded.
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
        // id names the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
