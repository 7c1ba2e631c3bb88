/*
 * Shows a scan's photo groups in a pager with a page indicator, a list of allowed steps, and
 * compare and delete actions. When the layout's root is a CoordinatorLayout, it also adds a bottom
 * sheet. onCreate binds every view and wires clicks to numbered action objects that are given this
 * activity. It also subscribes handler objects to the view model's steps, photo-group, UI-state
 * and event streams. The handlers reach back through currentPage, updatePageInfo and
 * showPageCount. showCount restarts a lifecycle-bound job that runs hintFade on each update.
 */
package com.h43.jalrarix.ui.previous

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseScanActivity
import callbacks.ItemClickAction
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import dialogs.DialogHandle
import observers.ObserverWrapper
import extensions.visible
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.ViewClickDispatcher
import app.message.ui.ViewModelOwnerSupplier
import app.multiplex.GalleryActivityAction
import app.multiplex.GalleryClickListener
import app.multiplex.GalleryStateHandler
import app.multiplex.hintFade
import app.multiplex.SheetLayoutListener
import handling.ActionHandler
import app.ui.notifications.ItemAdapter
import java.text.DateFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import layouts.ScanDetailGalleryBinding
import androidx.viewbinding.ViewBindings
import observers.UiStateHandler
import app.viewmodel.ScanDetailGalleryViewModel
import app.ui.patient.BottomSheetCallbackAdapter
import androidx.lifecycle.ViewModelLazy as ControlViews
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.logging.ClinicLogger

class PreviousScanGalleryActivity : BaseScanActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Long-style date format for the default locale, created once per activity instance.
     */
    val dateFormat: DateFormat =
        DateFormat.getDateInstance(DateFormat.LONG)

    /**
     * Created on first access by ViewModelLazy from the store, factory and extras producers, and
     * kept in the store the first producer returns.
     */
    override val viewModel: ScanDetailGalleryViewModel by ControlViews(
        ScanDetailGalleryViewModel::class,
        { ViewModelOwnerSupplier(this, 24)() as ViewModelStore },
        ApplicationFactorySupplier(
            this,
            PairSupplier(GalleryActivityAction(this, 6), GalleryActivityAction(this, 5), 4),
            11
        ),
        { ViewModelOwnerSupplier(this, 25)() as CreationExtras }
    )

    /**
     * Renders the allowed steps; item taps go to an ItemClickAction built with this activity.
     */
    val itemAdapter = ItemAdapter(ItemClickAction(22, this))
    lateinit var binding: ScanDetailGalleryBinding
    /**
     * Holds the latest hintFade job so that showCount can cancel it before starting another.
     */
    var collectJob: Job? = null
    var dialogHandle: DialogHandle? = null
    var selectedIndex = 1

    // The one-based page shown, under the names the gallery's handlers and listeners use.
    var currentPage: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
    val currentIndex: Int
        get() = selectedIndex

    val clinicLogger: ClinicLogger
        get() = logger

    // The page indicator under the names the state handler and the page listener call.
    fun updatePageInfo(position: Int, total: Int) = showCount(position, total)

    fun showPageCount(position: Int, total: Int) = showCount(position, total)

    /**
     * Exposes the view model as the ActionHandler for code that only holds this activity.
     */
    val presenter: ActionHandler
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131624004, null, false)
        // Binds the inflated layout; the last id tried names the missing view.
        var missingId = 2131427462
        // Every lookup must succeed. A missing view leaves the run block early and reaches the
        // throw below with its id.
        run {
            val appBar = ViewBindings.findChildViewById<AppBar>(view, 2131427462) ?: return@run
            missingId = 2131427533
            val banner = ViewBindings.findChildViewById<Banner>(view, 2131427533) ?: return@run
            missingId = 2131427567
            val sheetLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131427567) ?: return@run
            missingId = 2131427568
            val summaryText = ViewBindings.findChildViewById<TextView>(view, 2131427568) ?: return@run
            missingId = 2131427581
            // Checked for presence only. This view, and the TextView checked further down, are not
            // passed to the binding.
            ViewBindings.findChildViewById<Button>(view, 2131427581) ?: return@run
            missingId = 2131427631
            val sheetToggle = ViewBindings.findChildViewById<ImageButton>(view, 2131427631) ?: return@run
            missingId = 2131427684
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131427684) ?: return@run
            missingId = 2131428314
            val firstButton = ViewBindings.findChildViewById<Button>(view, 2131428314) ?: return@run
            missingId = 2131428400
            val buttonRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131428400) ?: return@run
            missingId = 2131428407
            ViewBindings.findChildViewById<TextView>(view, 2131428407) ?: return@run
            missingId = 2131428466
            val countText = ViewBindings.findChildViewById<TextView>(view, 2131428466) ?: return@run
            missingId = 2131428558
            val stepList = ViewBindings.findChildViewById<RecyclerView>(view, 2131428558) ?: return@run
            missingId = 2131428752
            val secondButton = ViewBindings.findChildViewById<Button>(view, 2131428752) ?: return@run
            missingId = 2131428963
            val photoPager = ViewBindings.findChildViewById<ImageViewPager>(view, 2131428963) ?: return@run

            binding = ScanDetailGalleryBinding(
                view, appBar, banner, sheetLayout, summaryText, sheetToggle,
                progressBar, firstButton, buttonRow, countText, stepList, secondButton,
                photoPager
            )

            // The back action is wired on the AppBar view directly, ahead of the rest of the
            // binding's listeners.
            appBar.setOnBackClicked(GalleryActivityAction(this, 2))

            binding.progressBar.visibility = View.VISIBLE

            // Landscape hides the compare summary and the delete button, and any other orientation
            // shows them. Each recreation on rotation therefore sets them afresh.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.compareSummary.visible(false)
                binding.deleteButton.visible(false)
            } else {
                binding.compareSummary.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
            }

            // The steps list scrolls vertically and uses the single itemAdapter for the activity's
            // whole life.
            binding.allowedSteps.layoutManager = LinearLayoutManager(binding.root.context)
            binding.allowedSteps.adapter = itemAdapter

            binding.appbar.setOnCompareClicked(GalleryActivityAction(this, 3))
            binding.deleteButton.setOnClickListener(GalleryClickListener(this, 0))

            // Shared with the listeners below; only set when the layout hosts a bottom sheet.
            val sheetBehavior = Ref.ObjectRef<BottomSheetBehavior<ConstraintLayout>>()

            // Only a CoordinatorLayout root can host a BottomSheetBehavior, and
            // BottomSheetBehavior.from throws for a view without one. The other layout therefore
            // skips the sheet and wires appbar actions instead.
            if (binding.root is CoordinatorLayout) {
                viewModel.stepsState.observe(
                    this,
                    ObserverFunctionAdapter(GalleryStateHandler(this, 2), 10)
                )

                sheetBehavior.element = BottomSheetBehavior.from(binding.appbarLayout)
                // The layout listener gets the shared ref rather than the behavior, so it reads
                // whatever element is set when each layout pass runs.
                binding.appbarLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    SheetLayoutListener(this, 1, sheetBehavior)
                )
                val behavior = sheetBehavior.element
                behavior.addBottomSheetCallback(BottomSheetCallbackAdapter(2, this))
                // The summary button drives the sheet through the same ref that the layout
                // listener and the UI-state handler hold.
                binding.summaryButton.setOnClickListener(ViewClickDispatcher(13, sheetBehavior))
                binding.compareSummary.setOnClickListener(GalleryClickListener(this, 1))
            } else {
                // Uses a different handler variant for stepsState than the sheet branch, since
                // this layout has no sheet.
                viewModel.stepsState.observe(
                    this,
                    ObserverFunctionAdapter(GalleryStateHandler(this, 3), 10)
                )
                binding.appbar.setOnNotificationClicked(GalleryActivityAction(this, 0))
                binding.summaryButton.setOnClickListener(GalleryClickListener(this, 2))
                binding.appbar.setOnMessageClicked(GalleryActivityAction(this, 1))
            }

            // The content view is set only after every click and sheet listener is attached.
            setContentView(binding.root)

            // LiveData observers tied to this activity receive values only while it is started,
            // and are removed when it is destroyed.
            viewModel.photoGroupsState.observe(
                this,
                ObserverFunctionAdapter(GalleryStateHandler(this, 0), 10)
            )
            // The UI-state handler also receives the sheet ref, whose element stays null in the
            // layout without a sheet.
            viewModel.uiState.observe(
                this,
                ObserverFunctionAdapter(UiStateHandler(this, 15, sheetBehavior), 10)
            )
            (viewModel as BaseViewModel).eventLiveData.observe(
                this,
                ObserverWrapper(GalleryStateHandler(this, 1))
            )
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops Glide's memory cache when the gallery is destroyed.
        Glide.get(this).clearMemory()
    }

    fun showCount(position: Int, total: Int) {
        // The label is built from both numbers; for page 3 of 10 it is formatted from 3 and 10.
        binding.indicator.text = String.format(getString(2132019369), position, total)
        // Fades in only when hidden, with alpha going from 0 to 1 over 400 ms. setListener(null)
        // clears any listener left on the reused animator from an earlier animation.
        if (binding.indicator.visibility != View.VISIBLE) {
            binding.indicator.alpha = 0.0f
            binding.indicator.visibility = View.VISIBLE
            binding.indicator.animate().setDuration(400L).setListener(null).alpha(1.0f)
        }
        // Cancelling the prior job before launching the next keeps a single hintFade pending,
        // restarted by each count update.
        collectJob?.cancel(null)
        // launchWhenStarted suspends the block while the activity is below STARTED, and
        // lifecycleScope cancels it on destroy.
        collectJob = lifecycleScope.launchWhenStarted {
            hintFade(this@PreviousScanGalleryActivity)
        }
    }
}
