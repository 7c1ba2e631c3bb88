/*
 * Shows a full-screen gallery of scan images. onCreate inflates the layout and checks that seven
 * child views exist, keeping five of them and the root in the binding. It then hides four buttons
 * on binding.second, sets back handlers, shows the content view and observes the view model's
 * photoGroupsState. The view model is created lazily by viewModels and is also given to the base
 * class as an ActionHandler through getViewModel2. showPageCount writes a page position into
 * binding.fifth, and onDestroy empties Glide's memory cache.
 */
package com.h43.jalrarix.ui.previous

import app.action2.ActionHandler
import app.dispatch2.ScreenEventLambda
import app.ui3.BaseScanActivity
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui.previous.LightGalleryBinding as ScanPermissionsController
import app.multiplex.LightGalleryActivityAction
import app.dispatch6.ThemeColors
import app.viewmodel.ScanDetailGalleryViewModel
import androidx.viewbinding.ViewBindings
import java.text.DateFormat

class PreviousScanGalleryLightActivity : BaseScanActivity() {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * lateinit: assigned only in onCreate, after every lookup succeeds; reading it earlier, or
     * after onCreate has thrown, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanPermissionsController

    // The factory is built from two activity-provided suppliers.
    override val viewModel: ScanDetailGalleryViewModel by viewModels(
        factoryProducer = ApplicationFactorySupplier(
            this,
            PairSupplier(LightGalleryActivityAction(this, 3), LightGalleryActivityAction(this, 2), 5),
            12
        )
    )
    /**
     * Returns the same lazily created view model, so if the base class calls this first, that call
     * is what runs the factory.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    @JvmField
    var currentPage = START_INDEX + 1
    /**
     * Long date style in the device's default locale, created once for each activity instance.
     */
    val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    /**
     * The string resource is used as a format with currentPage and then pageCount as its
     * arguments, so showPageCount(2, 7) passes 2 and then 7; the parameter hides the currentPage
     * field, which is neither read nor changed here.
     */
    fun showPageCount(currentPage: Int, pageCount: Int) {
        binding.fifth.text = String.format(getString(2132019369), currentPage, pageCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up each required view; the first one missing is reported by its resource name.
        val view = layoutInflater.inflate(2131624005, null, false)
        // The layout is inflated with no parent and attachToRoot false, so the root comes back on
        // its own; missingId is set to each ID just before that ID is looked up, so if the
        // progress bar is missing it still holds 2131427684 when the throw below runs.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427581
            // This Button and the TextView at 2131428407 are only checked to exist; neither is
            // passed to the binding.
            if ((ViewBindings.findChildViewById(view, 2131427581) as Button?) != null) {
                missingId = 2131427684
                val progressBar = ViewBindings.findChildViewById(view, 2131427684) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131428400
                    val layout = ViewBindings.findChildViewById(view, 2131428400) as LinearLayout?
                    if (layout != null) {
                        missingId = 2131428407
                        if ((ViewBindings.findChildViewById(view, 2131428407) as TextView?) != null) {
                            missingId = 2131428466
                            val pageCountView = ViewBindings.findChildViewById(view, 2131428466) as TextView?
                            if (pageCountView != null) {
                                missingId = 2131428963
                                val pager = ViewBindings.findChildViewById(view, 2131428963) as ImageViewPager?
                                if (pager != null) {
                                    // Reached only when all seven lookups return views; the cast
                                    // throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    binding = ScanPermissionsController(
                                        view as ConstraintLayout,
                                        appBar,
                                        progressBar,
                                        layout,
                                        pageCountView,
                                        pager
                                    )

                                    appBar.setOnBackClicked(LightGalleryActivityAction(this, 0))

                                    binding.third.visibility = View.VISIBLE
                                    binding.second.setOnBackClicked(LightGalleryActivityAction(this, 1))
                                    // Turns off the compare, message, side-to-side and bell
                                    // buttons on binding.second.
                                    binding.second.compareButtonVisible = false
                                    binding.second.messageButtonVisible = false
                                    binding.second.sideToSideButtonVisible = false
                                    binding.second.bellButtonVisible = false

                                    // The content view is set after the binding is configured, so
                                    // the screen first appears with these settings already
                                    // applied.
                                    setContentView(binding.root)

                                    // The activity is the lifecycle owner, so updates arrive only
                                    // while it is at least started, and the observer is removed
                                    // when it is destroyed.
                                    viewModel.photoGroupsState.observe(
                                        this,
                                        ObserverFunctionAdapter(ScreenEventLambda(19, this), 11)
                                    )

                                    // statusBarColor takes effect only when this window flag is
                                    // set; the color is whatever ThemeColors.resolve returns for
                                    // the current theme and that attribute.
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                    window.statusBarColor = ThemeColors.resolve(theme, 2130968942)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Glide.get returns the app-wide Glide instance, so this also drops images cached by other
        // screens, not only this one's.
        com.bumptech.glide.Glide.get(this).clearMemory()
    }

}
