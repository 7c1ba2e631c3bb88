/*
 * Shows two image pagers for comparing scans, each with its own app bar and layout. onCreate
 * checks that thirteen child views exist and builds ScanCompareBinding from the root and eight of
 * them. It then sets click handlers on both bars and a button and observes three view model
 * streams. resolveAngle maps an angle key string to an ImageResource and rejects any key it does
 * not know. The scan selection adapter is built on its first read through lazyRequest.
 * secondaryHost can hold an AlertDialog, and onDestroy empties Glide's memory cache.
 */
package com.h43.jalrarix.ui.previous

import app.action2.ActionHandler
import app.logging.ClinicLogger
import app.multiplex.GalleryAdapter
import app.ui3.BaseScanActivity
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.ViewClickDispatcher
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.multiplex.ScanCompareBinding
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.h43.jalrarix.ui_kit.AppBar
import androidx.appcompat.app.AlertDialog
import observers.ObserverWrapper
import app.multiplex.ImageResource
import app.multiplex.ScanCompareAction
import app.multiplex.ScanCompareCallback
import app.viewmodel.SelectionViewModel
import androidx.viewbinding.ViewBindings
import java.text.DateFormat

class ScanCompareActivity : BaseScanActivity() {

    companion object {
        const val START_INDEX = 0

        // Maps a scan angle key to its drawable resource and flag.
        @JvmStatic
        fun resolveAngle(angleString: String): ImageResource = when (angleString) {
            "c-c-f" -> ImageResource(2131231615, false)
            "c-c-l" -> ImageResource(2131231616, true)
            "c-c-ll" -> ImageResource(2131231616, true)
            "c-c-rr" -> ImageResource(2131231616, false)
            "c-c-r" -> ImageResource(2131231616, false)
            "o-c-ll" -> ImageResource(2131231620, true)
            "o-c-rr" -> ImageResource(2131231620, false)
            "o-c-f" -> ImageResource(2131231617, false)
            "o-c-l" -> ImageResource(2131231619, true)
            "o-c-r" -> ImageResource(2131231619, false)
            "o-c-f-in" -> ImageResource(2131231618, false)
            "o-c-l-in" -> ImageResource(2131231621, true)
            "o-c-r-in" -> ImageResource(2131231621, false)
            "o-c-ll-in" -> ImageResource(2131231621, true)
            "o-c-rr-in" -> ImageResource(2131231621, false)
            "oc-d-f" -> ImageResource(2131231622, false)
            "oc-u-f" -> ImageResource(2131231623, false)
            else -> throw IllegalStateException("not known angle: $angleString")
        }
    }

    /**
     * Assigned only at the end of a fully successful onCreate; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanCompareBinding

    // The factory is built from two activity-provided suppliers.
    override val viewModel: SelectionViewModel by viewModels(
        factoryProducer = ApplicationFactorySupplier(
            this,
            PairSupplier(ScanCompareAction(this, 5), ScanCompareAction(this, 4), 6),
            13
        )
    )
    /**
     * Hands the lazily created SelectionViewModel to the base class; the first access from either
     * side runs the factory.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /**
     * Long date style in the default locale, one instance for each activity.
     */
    val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up each required view; the first one missing is reported by its resource name.
        val view = layoutInflater.inflate(2131624003, null, false)
        // missingId always holds the ID currently being looked up, so the first null result leaves
        // exactly that ID for the error message after the nested checks.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427464
            val compareBar = ViewBindings.findChildViewById(view, 2131427464) as AppBar?
            if (compareBar != null) {
                missingId = 2131427581
                // The Buttons at 2131427581 and 2131427585, the plain View at 2131428129 and the
                // TextViews at 2131428407 and 2131428408 are only checked to exist; none is kept
                // in the binding.
                if ((ViewBindings.findChildViewById(view, 2131427581) as Button?) != null) {
                    missingId = 2131427585
                    if ((ViewBindings.findChildViewById(view, 2131427585) as Button?) != null) {
                        missingId = 2131427684
                        val progressBar = ViewBindings.findChildViewById(view, 2131427684) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131428129
                            // Looked up as a plain View, so any view type with this ID passes the
                            // check.
                            if (ViewBindings.findChildViewById<View>(view, 2131428129) != null) {
                                missingId = 2131428400
                                val layout = ViewBindings.findChildViewById(view, 2131428400) as LinearLayout?
                                if (layout != null) {
                                    missingId = 2131428401
                                    val compareLayout =
                                        ViewBindings.findChildViewById(view, 2131428401) as LinearLayout?
                                    if (compareLayout != null) {
                                        missingId = 2131428407
                                        if ((ViewBindings.findChildViewById(view, 2131428407) as TextView?) != null) {
                                            missingId = 2131428408
                                            if ((ViewBindings.findChildViewById(view, 2131428408) as TextView?) != null) {
                                                missingId = 2131428812
                                                val button = ViewBindings.findChildViewById(view, 2131428812) as Button?
                                                if (button != null) {
                                                    missingId = 2131428963
                                                    val pager =
                                                        ViewBindings.findChildViewById(view, 2131428963) as ImageViewPager?
                                                    if (pager != null) {
                                                        missingId = 2131428964
                                                        val comparePager =
                                                            ViewBindings.findChildViewById(view, 2131428964) as ImageViewPager?
                                                        if (comparePager != null) {
                                                            // Reached only after all thirteen lookups succeed;
                                                            // the cast throws ClassCastException if the layout
                                                            // root is not a ConstraintLayout.
                                                            binding = ScanCompareBinding(
                                                                view as ConstraintLayout,
                                                                appBar,
                                                                compareBar,
                                                                progressBar,
                                                                layout,
                                                                compareLayout,
                                                                button,
                                                                pager,
                                                                comparePager
                                                            )

                                                            // The lambda builds a new ScanCompareAction on each
                                                            // back click and runs it at once, while the compare
                                                            // handlers below each receive one instance created
                                                            // here.
                                                            appBar.setOnBackClicked { ScanCompareAction(this, 1)() }
                                                            binding.button.setOnClickListener(ViewClickDispatcher(14, this))

                                                            binding.progressBar.visibility = View.VISIBLE
                                                            // Only compareBar hides its back control; appBar
                                                            // keeps the back handler set above.
                                                            binding.compareBar.backVisible = false
                                                            // The two bars get separate action instances, with
                                                            // codes 2 and 3, so each bar's compare click has its
                                                            // own handler.
                                                            binding.appBar.setOnCompareClicked(ScanCompareAction(this, 2))
                                                            binding.compareBar.setOnCompareClicked(ScanCompareAction(this, 3))

                                                            // These observers are registered before
                                                            // setContentView, but LiveData delivers only once
                                                            // the owner is started, so values still arrive after
                                                            // the content view is in place.
                                                            viewModel.eventLiveData.observe(
                                                                this,
                                                                ObserverWrapper(ScanCompareCallback(this, 0))
                                                            )
                                                            // resultState and selectedState use the same adapter
                                                            // argument, 12, with separate callbacks, codes 1 and
                                                            // 2.
                                                            viewModel.resultState.observe(
                                                                this,
                                                                ObserverFunctionAdapter(ScanCompareCallback(this, 1), 12)
                                                            )
                                                            viewModel.selectedState.observe(
                                                                this,
                                                                ObserverFunctionAdapter(ScanCompareCallback(this, 2), 12)
                                                            )

                                                            setContentView(binding.root)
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
                }
            }
        }
        // Reached only when a lookup returned null; the message names the missing view's full
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Empties the app-wide Glide memory cache, so images cached for other screens are dropped
        // as well.
        com.bumptech.glide.Glide.get(this).clearMemory()
    }

    @JvmField
    var secondaryHost: AlertDialog? = null

    /**
     * lazy with a single argument uses synchronized mode, so the ScanCompareAction initializer
     * runs at most once, on the first read of value; if it throws, the next read tries again.
     */
    private val lazyRequest = lazy(ScanCompareAction(this, 0))

    /** The scan selection dialog's adapter (a GalleryAdapter), made on first use. */
    @Suppress("UNCHECKED_CAST")
    val scanSelectionAdapter: Lazy<GalleryAdapter>
        get() = lazyRequest as Lazy<GalleryAdapter>

    /**
     * Exposes the inherited logger as a public function.
     */
    fun clinicLogger(): ClinicLogger = logger

}
