/*
 * Builds the patient screen from activity_patient_info: onCreate looks up every required view,
 * throws naming the first one missing, and otherwise fills the binding, hides the documents bottom
 * sheet, wires the card list, header behavior, refresh and scroll listeners, and adds a
 * ScanFragment once. PatientInfoViewModel comes lazily from ViewModelLazy with a factory fed by
 * PatientInfoAction kinds 8 and 7, and is also returned as the BusinessContext. binding and
 * bottomSheetBehavior exist only after onCreate, so onScanRequested must come later. Four LiveData
 * streams then drive the screen through StateHandler kinds 0 to 3, and every onStart launches a
 * load in the view model's scope.
 */
package com.h43.jalrarix.ui.patient

import app.message.ui.EndlessScrollListener
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ViewModelOwnerSupplier

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import app.ui.patient.ClickListener
import app.ui.patient.BottomSheetCallbackAdapter
import app.ui.patient.PatientInfoAdapter as ItemAdapter
import app.ui.patient.ActivityValueProvider as PatientInfoAction
import patientinfo.StateHandler
import app.ui.patient.TouchListener

import coroutines.CoroutineLauncher

import app.flow2.PatientIdArgumentMapper

import dialogs.DialogHandle

import drm.dummy.AchievementsBinding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

import androidx.viewbinding.ViewBindings
import app.util3.EventMapper

import base.BusinessContext

import app.viewmodel.PatientInfoViewModel
import app.viewmodel.LoadNotificationListLambda

import app.ui3.BaseScanActivity
import app.dispatch8.ActionDispatcher

import callbacks.CallbackDispatcher

import observers.ObserverWrapper

import fragments.FragmentArguments

import tasks.ApplyConfigTask

import app.home.BusinessServices
import app.home.ScanFragment

/**
 * Shows a patient's card list, a documents bottom sheet and a ScanFragment, and feeds them from
 * PatientInfoViewModel.
 */
class PatientInfoActivity : BaseScanActivity(), BusinessServices {
    /**
     * Added to onBackPressedDispatcher in onCreate with this activity as lifecycle owner, so the
     * dispatcher only consults it while the activity is started and drops it once the activity is
     * destroyed.
     */
    val backPressHandler = CallbackDispatcher(14, this)
    @JvmField
    var pendingFlag = false
    /**
     * Assigned in onCreate from documents_sheet_view; any read before that, such as
     * onScanRequested, throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    var loadingIndicator: DialogHandle? = null
    /**
     * Assigned only after every required view is found; when one is missing onCreate throws first
     * and this stays uninitialised.
     */
    lateinit var binding: AchievementsBinding
    /**
     * The PatientInfoAction initializer of kind 2 runs on the first read only and its result is
     * cached; detailId() needs that result to be a Number.
     */
    val detailIdValue by lazy(PatientInfoAction(this, 2))
    val secondaryValue by lazy(PatientInfoAction(this, 3))
    /**
     * The run block only builds producers; ViewModelLazy invokes them on the first read of value,
     * asks the store from ViewModelOwnerSupplier kind 14 for a PatientInfoViewModel, creates one
     * through the factory only if that store holds none, and caches the instance for later reads.
     * The factory gets a pair with the kind 8 value first and the kind 7 value second.
     */
    val viewModelHolder = run {
        val secondValue = PatientInfoAction(this, 7)
        val firstValue = PatientInfoAction(this, 8)
        val parameters = PairSupplier(firstValue, secondValue, 2)
        val factory = ApplicationFactorySupplier(this, parameters, 7)
        ViewModelLazy(
            PatientInfoViewModel::class,
            { ViewModelOwnerSupplier(this, 14)() as ViewModelStore },
            factory,
            { ViewModelOwnerSupplier(this, 15)() as CreationExtras },
        )
    }
    /**
     * Created by the kind 0 initializer on its first read, which is where onCreate sets it on the
     * list; that line needs an ItemAdapter or its cast throws.
     */
    val adapter by lazy(PatientInfoAction(this, 0))

    /**
     * The business context is the same object that viewModel returns.
     */
    override fun businessContext(): BusinessContext {
        return viewModel
    }

    /**
     * Casts the cached detailIdValue to Number and truncates it to Int, so a non-numeric value
     * throws ClassCastException. The same number backs localCacheProvider and is the second value
     * given to the ScanFragment's arguments.
     */
    fun detailId(): Int {
        return (detailIdValue as Number).toInt()
    }

    /** The patient card list's callbacks (ActivityValueProvider kind 0 builds the list adapter with them). */
    val scanGalleryListener = ActionDispatcher(0, this)

    /** The patient shown: the intent's patient id, the view model's user id (PatientInfoAction kind 7). */
    val localCacheProvider: Int
        get() = detailId()

    /** The signed-in account the screen works for, the view model's account id (PatientInfoAction kind 8). */
    val remoteSupplier: Int
        get() = maintenanceId

    /** The account id the scan fragment gets with the patient id. */
    fun patientId(): Int = maintenanceId

    /** The scan card's button opens the bottom sheet that offers the sync and the additional scan. */
    override fun onScanRequested() {
        // Overrides the STATE_HIDDEN set in onCreate, so it needs bottomSheetBehavior to have been
        // assigned there.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Every read goes through viewModelHolder, so the first one creates or fetches the model and
     * later ones, including businessContext(), return that same instance.
     */
    override val viewModel: PatientInfoViewModel
        get() = viewModelHolder.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressHandler)
        val view = layoutInflater.inflate(R.layout.activity_patient_info, null, false)

        // id always holds the last looked-up resource and the nested ifs stop at the first null,
        // so if banner is missing, id is still R.id.banner when the exception at the end is built.
        var id = R.id.appbar
        val appBar = ViewBindings.findChildViewById(view, id) as AppBar?
        if (appBar != null) {
            id = R.id.banner
            val banner = ViewBindings.findChildViewById(view, id) as Banner?
            if (banner != null) {
                id = R.id.coordinator_view
                val coordinatorView = ViewBindings.findChildViewById(view, id) as CoordinatorLayout?
                if (coordinatorView != null) {
                    id = R.id.details_container
                    val detailsContainer = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (detailsContainer != null) {
                        id = R.id.details_line
                        // details_line, details_text, fragment_container and sheet_text_view are
                        // only required to exist here; none of them is stored in the binding.
                        if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                            id = R.id.details_text
                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                id = R.id.document_container
                                val documentContainer = ViewBindings.findChildViewById<View>(view, id)
                                if (documentContainer != null) {
                                    id = R.id.documents_sheet_view
                                    val documentsSheetView = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                                    if (documentsSheetView != null) {
                                        id = R.id.documents_view
                                        val documentsView = ViewBindings.findChildViewById(view, id) as LinearLayout?
                                        if (documentsView != null) {
                                            id = R.id.fragment_container
                                            if (ViewBindings.findChildViewById(view, id) as FragmentContainerView? != null) {
                                                id = R.id.header
                                                val header = ViewBindings.findChildViewById(view, id) as AppBarLayout?
                                                if (header != null) {
                                                    id = R.id.patient_card_recycler_view
                                                    val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        id = R.id.refresh
                                                        val refresh = ViewBindings.findChildViewById(view, id) as SwipeRefreshLayout?
                                                        if (refresh != null) {
                                                            id = R.id.sheet_text_view
                                                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                                id = R.id.show_scan_btn
                                                                val showScanBtn = ViewBindings.findChildViewById(view, id) as Button?
                                                                if (showScanBtn != null) {
                                                                    id = R.id.show_sync_btn
                                                                    val showSyncBtn = ViewBindings.findChildViewById(view, id) as Button?
                                                                    if (showSyncBtn != null) {
                                                                        // The root itself is not looked up: if it is not a
                                                                        // ConstraintLayout this cast throws
                                                                        // ClassCastException instead of the missing-view
                                                                        // error.
                                                                        val root = view as ConstraintLayout
                                                                        val newBinding = AchievementsBinding(0)
                                                                        newBinding.root = root
                                                                        newBinding.appBar = appBar
                                                                        newBinding.banner = banner
                                                                        newBinding.coordinatorView = coordinatorView
                                                                        newBinding.detailsContainer = detailsContainer
                                                                        newBinding.documentContainer = documentContainer
                                                                        newBinding.documentsView = documentsView
                                                                        newBinding.header = header
                                                                        newBinding.patientCardRecyclerView = recyclerView
                                                                        newBinding.refresh = refresh
                                                                        newBinding.showScanBtn = showScanBtn
                                                                        newBinding.showSyncBtn = showSyncBtn
                                                                        this.binding = newBinding
                                                                        // BottomSheetBehavior.from throws
                                                                        // IllegalArgumentException unless
                                                                        // documents_sheet_view has CoordinatorLayout layout
                                                                        // params carrying a BottomSheetBehavior; the sheet
                                                                        // view is kept only through this behavior.
                                                                        bottomSheetBehavior = BottomSheetBehavior.from(documentsSheetView)
                                                                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                                                                        // Registered after the initial STATE_HIDDEN, so it
                                                                        // only hears later state changes.
                                                                        val sheetCallback = BottomSheetCallbackAdapter(0, this)
                                                                        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
                                                                        (binding.documentContainer as View).setOnTouchListener(TouchListener(0, this))
                                                                        // LiveData delivers to this observer only while the
                                                                        // activity is at least started and removes it on
                                                                        // destroy, so the title arrives after onCreate has
                                                                        // finished wiring the binding; the same holds for
                                                                        // the three observers at the end.
                                                                        viewModel.titleLiveData.observe(this, ObserverFunctionAdapter(StateHandler(this, 0), 7))
                                                                        (binding.showSyncBtn as Button).setOnClickListener(ClickListener(this, 0))
                                                                        (binding.showScanBtn as Button).setOnClickListener(ClickListener(this, 1))
                                                                        // Kept in a local because the same vertical manager
                                                                        // is handed to the scroll listener at the end of
                                                                        // this setup.
                                                                        val layoutManager = LinearLayoutManager(this)
                                                                        (binding.patientCardRecyclerView as RecyclerView).layoutManager = layoutManager
                                                                        (binding.patientCardRecyclerView as RecyclerView).adapter = adapter as ItemAdapter
                                                                        // With change animations off, items updated through
                                                                        // notifyItemChanged are rebound in place instead of
                                                                        // cross-fading; an animator that is not a
                                                                        // SimpleItemAnimator, or none, is left as it is.
                                                                        val itemAnimator = (binding.patientCardRecyclerView as RecyclerView).itemAnimator
                                                                        val simpleItemAnimator = if (itemAnimator is SimpleItemAnimator) itemAnimator else null
                                                                        if (simpleItemAnimator != null) {
                                                                            simpleItemAnimator.supportsChangeAnimations = false
                                                                        }
                                                                        // The header behavior is set in code because it
                                                                        // needs the coordinator, header and list views; it
                                                                        // replaces any behavior the layout gave the header,
                                                                        // whose layout params must be
                                                                        // CoordinatorLayout.LayoutParams or the cast throws.
                                                                        val layoutParams = (binding.header as AppBarLayout).layoutParams as CoordinatorLayout.LayoutParams
                                                                        val patientCardRecyclerView = binding.patientCardRecyclerView as RecyclerView
                                                                        val coordinator = binding.coordinatorView as CoordinatorLayout
                                                                        val headerLayout = binding.header as AppBarLayout
                                                                        layoutParams.behavior = (PatientCardHeaderBehavior(coordinator, headerLayout, patientCardRecyclerView))
                                                                        (binding.appBar as AppBar).setOnBackClicked(PatientInfoAction(this, 1))
                                                                        EventMapper.setRefreshColors(binding.refresh as SwipeRefreshLayout, theme)
                                                                        (binding.refresh as SwipeRefreshLayout).setOnRefreshListener(ApplyConfigTask(10, this))
                                                                        (binding.patientCardRecyclerView as RecyclerView).addOnScrollListener(EndlessScrollListener(layoutManager, this, 4))
                                                                        // The screen is shown only now, after the adapter
                                                                        // and all listeners are attached.
                                                                        setContentView(binding.root as ConstraintLayout)
                                                                        val fragmentManager = supportFragmentManager
                                                                        // After a recreation the FragmentManager restores
                                                                        // the ScanFragment into fragment_container itself,
                                                                        // so a fragment is added only when none is there;
                                                                        // adding unconditionally would stack a second one.
                                                                        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
                                                                            val transaction = fragmentManager.beginTransaction()
                                                                            // patientId() returns maintenanceId; it and
                                                                            // detailId() go to PatientIdArgumentMapper in that
                                                                            // order.
                                                                            val patientId = patientId()
                                                                            val detailId = detailId()
                                                                            val scanFragment = ScanFragment()
                                                                            // Arguments are set before the add, so the fragment
                                                                            // has them when it is created and they are restored
                                                                            // with it after recreation.
                                                                            FragmentArguments.withArgs(scanFragment) { PatientIdArgumentMapper(patientId, detailId, 2)(it) }
                                                                            transaction.add(R.id.fragment_container, scanFragment, null)
                                                                            // commit is asynchronous: the fragment is attached
                                                                            // on a later main-thread pass, not before onCreate
                                                                            // returns.
                                                                            transaction.commit()
                                                                        }

                                                                        // Each stream gets its own StateHandler kind: 0 for
                                                                        // titles, 1 for eventsLiveData, 2 for the base
                                                                        // eventLiveData and 3 for stateLiveData.
                                                                        viewModel.eventsLiveData.observe(this, ObserverFunctionAdapter(StateHandler(this, 1), 7))
                                                                        // The cast requires PatientInfoViewModel to be a
                                                                        // BaseViewModel; ObserverWrapper wraps the handler for
                                                                        // this stream.
                                                                        val eventLiveData = (viewModel as BaseViewModel).eventLiveData
                                                                        eventLiveData.observe(this, ObserverWrapper(StateHandler(this, 2)))
                                                                        viewModel.stateLiveData.observe(this, ObserverFunctionAdapter(StateHandler(this, 3), 7))
                                                                        // This return is the only path out of onCreate that
                                                                        // does not throw.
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
                }
            }
        }

        // Reached when any required lookup returned null; the message uses the resource name of
        // the id held at that point.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Runs on every start, including a return from the background, so the load is launched again
     * each time; it hands viewModelScope to CoroutineLauncher with a block that runs
     * LoadNotificationListLambda on the model.
     */
    override fun onStart() {
        super.onStart()
        val model = viewModel
        CoroutineLauncher.launch(model.viewModelScope, null, 0, { LoadNotificationListLambda(model).run() }, 3)
    }

}
