/*
 * Hosts a screen whose view model is built from the application and maintenanceId. Its layout is
 * bound by checking that each required child view exists, and then one button, the back handler,
 * an event stream and a state flow are wired up. Only the button, a LinearLayout and a ProgressBar
 * are kept in the binding, but every checked view must be present or onCreate throws. Clicks go
 * through ViewClickDispatcher, one-off events through eventLiveData, and screen state through
 * regulatoryFlow collected with the activity's lifecycle.
 */
package com.h43.jalrarix.ui.regulatory

import app.dispatch2.ScreenEventLambda
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.action2.ActionHandler
import app.ui3.BaseScanActivity
import app.message.ui.ViewClickDispatcher
import app.collect.ScreenStateCollector
import com.google.android.material.imageview.ShapeableImageView
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel
import observers.ObserverWrapper
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import app.util3.WindowInsetsApplier

class RegulatoryActivity : BaseScanActivity() {

    /**
     * Assigned only when every required view is found; reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RegulatoryBinding

    /**
     * Scoped to this activity's ViewModelStore, so the same RegulatoryViewModel survives
     * configuration changes; maintenanceId is read only when the factory first creates it.
     */
    private val viewModelDelegate = ViewModelLazy(
        RegulatoryViewModel::class,
        { viewModelStore },
        { viewModelFactory { initializer { RegulatoryViewModel(application, maintenanceId) } } },
        { defaultViewModelCreationExtras }
    )

    /**
     * Hands the same view model to the base class as its ActionHandler.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    override val viewModel: RegulatoryViewModel get() = viewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars, edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Bind the inflated layout; a missing view fails with its resource name.
        val view = layoutInflater.inflate(2131623998, null, false)
        // id always holds the view being checked, so the exception at the end names the first view
        // that was missing.
        var id = 2131427429
        val button = ViewBindings.findChildViewById(view, 2131427429) as Button?
        if (button != null) {
            id = 2131427465
            if ((ViewBindings.findChildViewById(view, 2131427465) as ImageView?) != null) {
                id = 2131427740
                if ((ViewBindings.findChildViewById(view, 2131427740) as TextView?) != null) {
                    id = 2131428128
                    if ((ViewBindings.findChildViewById(view, 2131428128) as Guideline?) != null) {
                        id = 2131428166
                        if ((ViewBindings.findChildViewById(view, 2131428166) as ShapeableImageView?) != null) {
                            id = 2131428262
                            val layout = ViewBindings.findChildViewById(view, 2131428262) as LinearLayout?
                            if (layout != null) {
                                id = 2131428535
                                val bar = ViewBindings.findChildViewById(view, 2131428535) as ProgressBar?
                                if (bar != null) {
                                    id = 2131428683
                                    if ((ViewBindings.findChildViewById(view, 2131428683) as ScrollView?) != null) {
                                        id = 2131428850
                                        if ((ViewBindings.findChildViewById(view, 2131428850) as TextView?) != null) {
                                            id = 2131428884
                                            if ((ViewBindings.findChildViewById(view, 2131428884) as TextView?) != null) {
                                                // Reached only when all ten checked child views
                                                // exist; the root itself is cast without a check.
                                                val root = view as ConstraintLayout
                                                binding = RegulatoryBinding(root, button, layout, bar)
                                                setContentView(root)
                                                WindowInsetsApplier.applyInsetListener(binding.root, false, true, false, false, 7)
                                                // Clicks are forwarded to this activity with kind
                                                // 17, and ViewClickDispatcher decides what that kind
                                                // does.
                                                binding.button.setOnClickListener(ViewClickDispatcher(17, this))
                                                // Back is consumed and does nothing: the documents must be answered first.
                                                onBackPressedDispatcher.addCallback { }
                                                // With this activity as lifecycle owner, events
                                                // arrive only while it is at least started, and the
                                                // observer is removed on destroy.
                                                viewModel.eventLiveData.observe(this, ObserverWrapper(ScreenEventLambda(23, this)))
                                                val model = viewModel
                                                // Each value of regulatoryFlow is handed to
                                                // ScreenStateCollector kind 2, collected under this
                                                // activity's lifecycle.
                                                LifecycleLaunchers.collectInLifecycle(model.regulatoryFlow, this, ScreenStateCollector(2, this))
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
        // The resource name turns the numeric ID of the missing view into a readable name in the
        // crash.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val REQUEST_FLAG = 0
    }
}
