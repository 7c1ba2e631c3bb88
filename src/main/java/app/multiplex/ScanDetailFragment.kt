/*
 * Shows the details of one scan backed by a ScanDetailViewModel. onCreateView inflates the layout,
 * looks up each required child view in turn and stores them all in a ScanDetailBinding.
 * onViewCreated then sets the title and visibilities from the view model's readOnly flag and
 * attaches the click handlers. It also starts one collector for each of the five view model state
 * flows, and those collectors read the stored binding.
 */
package app.multiplex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.action2.ActionHandler
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import dialogs.DialogHandle
import app.media2.TaskHandler
import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewClickDispatcher
import app.message.ui.ViewModelFactoryLambda
import app.databinding.ScanDetailBinding
import app.ui3.BindingFragment
import app.util3.bold
import app.util3.collectWhenStartedFragment
import app.viewmodel.ScanDetailViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.TwoLineCell
import java.text.DateFormat

public class ScanDetailFragment : BindingFragment() {

    /**
     * Kotlin's lazy computes the value from ScanDetailSupplier kind 0 on first access and returns
     * that same value afterwards.
     */
    @JvmField val photosetLazy = lazy(ScanDetailSupplier(this, 0))

    /**
     * The three lambdas run only when the view model is first requested, supplying the store, the
     * factory (a MultiTaskLambda around ScanDetailSupplier kind 4) and the creation extras. Each
     * result is cast, so a lambda that returns another type fails with ClassCastException at that
     * first access.
     */
    private val viewModelLazy = ViewModelLazy(
            ScanDetailViewModel::class,
        { ActivityStoreLambda(this, 19)() as ViewModelStore },
        { ViewModelFactoryLambda(this, MultiTaskLambda(ScanDetailSupplier(this, 4), 0, this), 10)() as ViewModelProvider.Factory },
        { ActivityStoreLambda(this, 20)() as CreationExtras },
    )

    /**
     * After the first call, each call returns the instance cached by viewModelLazy.
     */
    override fun getViewModel(): ScanDetailViewModel = viewModelLazy.value

    /**
     * Stays null until onCreateView has found every view; onViewCreated does no setup while it is
     * null.
     */
    @JvmField var binding: ScanDetailBinding? = null

    /** The fragment's name for [binding] (the state collectors read the field). */
    var _binding: ScanDetailBinding?
        get() = binding
        set(value) { binding = value }

    @JvmField var dialogHandle: DialogHandle? = null

    val onRetryAction = TaskHandler(25, this)

    /**
     * Long date style for the default locale, fixed when the fragment is constructed.
     */
    @JvmField
    val dateFormat: DateFormat =
        DateFormat.getDateInstance(DateFormat.LONG)

    /**
     * Gives the base class the same view model instance that getViewModel returns.
     */
    public override fun createViewModel(): ActionHandler {
        return getViewModel()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own layoutInflater is used instead of the inflater parameter, with no
        // parent and no attach, so the returned root is attached by the fragment machinery.
        val rootView = layoutInflater.inflate(R.layout.scan_detail, null, false)
        // Every view of the layout is required; the first one missing is reported by its resource name.
        var missingId = 2131427435
        // missingId is set before each lookup, so when a lookup returns null the early return
        // leaves that view's id for the exception below. Some lookups only confirm a view exists
        // and keep no reference to it.
        run views@{
            val text1 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427436
            val group1 = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@views
            missingId = 2131427442
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427462
            val appBar = ViewBindings.findChildViewById<AppBar>(rootView, missingId) ?: return@views
            missingId = 2131427523
            val text2 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427525
            val text3 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427527
            val text4 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427528
            val text5 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427529
            val text6 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427530
            val text7 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427531
            val text8 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427532
            val text9 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427542
            ViewBindings.findChildViewById<Barrier>(rootView, missingId) ?: return@views
            missingId = 2131427593
            val text10 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131427594
            val group2 = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@views
            missingId = 2131427596
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428318
            val text11 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428320
            val group3 = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@views
            missingId = 2131428324
            val text12 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428508
            val resultCell = ViewBindings.findChildViewById<TwoLineCell>(rootView, missingId) ?: return@views
            missingId = 2131428509
            val group4 = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@views
            missingId = 2131428510
            val layout1 = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@views
            missingId = 2131428511
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428568
            val group5 = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@views
            missingId = 2131428569
            val layout2 = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@views
            missingId = 2131428570
            val progressCell = ViewBindings.findChildViewById<TwoLineCell>(rootView, missingId) ?: return@views
            missingId = 2131428571
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428575
            val text13 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428577
            val group6 = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@views
            missingId = 2131428578
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428631
            val scanButton = ViewBindings.findChildViewById<Button>(rootView, missingId) ?: return@views
            missingId = 2131428884
            val text14 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428924
            val text15 = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@views
            missingId = 2131428926
            val layout3 = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@views
            missingId = 2131428977
            val banner = ViewBindings.findChildViewById<Banner>(rootView, missingId) ?: return@views

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = rootView as ConstraintLayout
            // The arguments are positional: the root first, then the found views in lookup order,
            // without the ones that were only checked for presence.
            _binding = ScanDetailBinding(
                root, text1, group1, appBar,
                text2, text3, text4, text5, text6,
                text7, text8, text9, text10, group2,
                text11, group3, text12, resultCell, group4,
                layout1, group5, layout2, progressCell, text13,
                group6, scanButton, text14, text15, layout3,
                banner,
            )
            return root
        }
        // Reached only through an early return, when missingId holds the id of the first absent
        // view.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding, no title, listeners or collectors are set up.
        val viewBinding: ScanDetailBinding = _binding ?: return

        // readOnly controls three things here: which title the app bar shows, and whether the scan
        // action and the banner message are visible; both are shown only when readOnly is true.
        val title = getString(
            if (getViewModel().readOnly) R.string.patient_scan_details_title
            else R.string.scan_details_title
        )

        viewBinding.appBar.label = title
        val scanActionVisibility = if (getViewModel().readOnly) View.VISIBLE else View.GONE
        viewBinding.scanAction.visibility = scanActionVisibility

        val bannerVisibility = if (getViewModel().readOnly) View.VISIBLE else View.GONE
        viewBinding.textBannerMessage.visibility = bannerVisibility

        // The banner text comes from bold applied to two string resources, with the maxillary
        // right name as the second argument.
        val boldName = getString(R.string.tooth_location_name_maxillary_right_red)
        viewBinding.textBannerMessage.text = bold(
            getString(R.string.tooth_location_name_maxillary_red),
            boldName,
        )

        // Back, progress and result clicks go to ScanDetailSupplier kinds 1 to 3, and the scan
        // action goes to ViewClickDispatcher kind 16; each handler holds this fragment.
        viewBinding.appBar.setOnBackClicked(ScanDetailSupplier(this, 1))
        viewBinding.scanAction.setOnClickListener(ViewClickDispatcher(16, this))
        viewBinding.progressAction.setOnClickListener(ScanDetailSupplier(this, 2))
        viewBinding.resultAction.setOnClickListener(ScanDetailSupplier(this, 3))

        // Each state flow gets its own ScanDetailStateCollector, kinds 0 to 4 for progress,
        // result, summary, image and ui in that order, with this fragment passed as the owner.
        getViewModel().progressState.collectWhenStartedFragment(this, ScanDetailStateCollector(this, 0))

        getViewModel().resultState.collectWhenStartedFragment(this, ScanDetailStateCollector(this, 1))

        getViewModel().summaryState.collectWhenStartedFragment(this, ScanDetailStateCollector(this, 2))

        getViewModel().imageState.collectWhenStartedFragment(this, ScanDetailStateCollector(this, 3))

        getViewModel().uiState.collectWhenStartedFragment(this, ScanDetailStateCollector(this, 4))
    }

    companion object {

        const val DEFAULT_POSITION: Int = 0
    }
}
