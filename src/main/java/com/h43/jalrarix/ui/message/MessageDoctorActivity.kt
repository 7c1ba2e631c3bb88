/*
 * Builds and runs a conversation screen. onCreate inflates the layout, checks that every required
 * child view exists, and wraps them in a MessageScreenBinding. It then attaches a bottom-anchored
 * list adapter, scroll and click listeners, and observers to a single MessageDoctorViewModel held
 * by viewModelLazy. Lifecycle callbacks post Resume and Stop events to that view model, and
 * updateEmptyState and showBanner adjust the placeholder and banner from outside. Most behaviour
 * is handed to helper objects that take this activity and an integer selector.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.message

import app.dispatch8.ActionDispatcher
import adapters.ItemsUpdater
import app.message.ui.MessageScreenBinding
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentActionButton
import app.sync.LinkPreviewCache
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.TypeReference
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.ComposeText
import kotlinx.coroutines.launch
import app.message.ui.launchCollection
import app.message.ui.collectLifecycle
import androidx.appcompat.app.AlertDialog
import app.dispatch.CallbackAdapter
import app.dispatch6.ThemeColors
import androidx.core.view.isVisible
import app.events.LoadingErrorState
import app.events.NoneState
import app.events.Resume
import app.events.Stop
import feedback.BannerFeedback
import app.action2.ActionHandler
import app.message.ui.ActivityResultHandler
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ContentAdapter
import app.message.ui.EndlessScrollListener
import app.message.ui.MessageDoctorActionLambda
import app.message.ui.MessageDoctorDeferredAction
import app.message.ui.MessageDoctorEffectHandler
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.ScrollDispatchListener
import app.message.ui.VideoPlayer
import app.message.ui.ViewClickDispatcher
import app.message.ui.ViewHolderAnimator
import app.message.ui.ViewModelOwnerSupplier
import observers.ObserverWrapper
import dialogs.DialogHandle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui3.BaseScanActivity
import app.media2.TaskHandler
import util.FragmentContainer
import app.viewmodel.MessageDoctorViewModel
import androidx.viewbinding.ViewBindings

/**
 * The viewModel property, getViewModel2, viewModel() and provideViewModel() all read the same lazy
 * holder, so the base class and this class share one view model instance.
 */
class MessageDoctorActivity : BaseScanActivity() {

    companion object
    /**
     * Resolved from the Kodein injector on first access, which in this class happens in onCreate
     * when the adapter is constructed.
     */
    val linkPreviewStore : LinkPreviewCache by injector.instance()
    
    /**
     * The view model is created on first access to value. The store and creation extras come from
     * ViewModelOwnerSupplier calls cast to ViewModelStore and CreationExtras, so a supplier that
     * returns another type fails with ClassCastException at that moment.
     */
    private val viewModelLazy = ViewModelLazy(MessageDoctorViewModel::class, { ViewModelOwnerSupplier(this, 0)() as ViewModelStore }, ApplicationFactorySupplier(this, PairSupplier(MessageDoctorActionLambda(this, 13), MessageDoctorActionLambda(this, 12), 0), 0), { ViewModelOwnerSupplier(this, 1)() as CreationExtras })
    /**
     * Computed once, on the first read through patientId, which casts the stored value to Int.
     */
    private val dialogDismisser = lazy(MessageDoctorActionLambda(this, 8))
    /**
     * Bound to the activity's lifecycleScope and lifecycle; its callback must be assigned in
     * onCreate before startProgressJob is called.
     */
    val networkMonitor = VideoPlayer(lifecycleScope, lifecycle)

    @JvmField var pendingRefresh = false

    /** The paging flag under the name the list collector clears it by. */
    var isLoading: Boolean
        get() = pendingRefresh
        set(value) { pendingRefresh = value }
    lateinit var binding : MessageScreenBinding
    lateinit var adapter : ContentAdapter
    /**
     * Each read goes through provideViewModel, which only returns the cached lazy value after the
     * first creation.
     */
    override val viewModel: MessageDoctorViewModel get() = provideViewModel()

    override fun getViewModel2(): ActionHandler = provideViewModel()
    
    /**
     * registerForActivityResult must run before the activity reaches CREATED; field initialisers
     * run during construction, which meets that rule. Each launcher gets its own handler selector
     * (0, 1, and 2 for attachmentLauncher).
     */
    val photoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    private val filePicker = CallbackAdapter(3, this)
    private val onMessageSelected = TaskHandler(3, this)
    private val linkPreviewLoader = lazy(MessageDoctorActionLambda(this, 14))

    var progressController: DialogHandle? = null
    var dialog : AlertDialog? = null
    /**
     * Either dialog may be unset, and the safe calls skip it. The references are not cleared, so a
     * later call dismisses the same dialogs again.
     */
    fun dismissDialogs() {
        progressController?.dismiss()
        dialog?.dismiss()
    }

    /**
     * Read through backupPaths, which returns this same list object.
     */
    private val titleResIds = listOf(2132018674,
        2132019106)
    /**
     * Each button pairs an icon resource and a label resource with an action lambda, selectors 0
     * to 3. The list is read through era.
     */
    private val menuItems = listOf(AttachmentActionButton(2131231105,
        2132018677,
        MessageDoctorActionLambda(this, 0)),
        AttachmentActionButton(2131231116,
            2132018678,
            MessageDoctorActionLambda(this, 1)),
        AttachmentActionButton(2131231064,
            2132018680,
            MessageDoctorActionLambda(this, 2)),
        AttachmentActionButton(2131231153,
            2132019988,
            MessageDoctorActionLambda(this, 3)))
    /**
     * Registered during construction, like the other two launchers.
     */
    val attachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))
    /**
     * The lazy holder is typed loosely, so a value of another type would fail here with a
     * ClassCastException. Both this method and viewModel return the same instance.
     */
    /** The patient of the conversation (the launching intent's PATIENT_ID extra, -1 without it). */
    val patientId: Int get() = dialogDismisser.value as Int

    /** The user the conversation is opened for (the view model factory's argument). */
    fun viewModelParameters(): Int = getMaintenanceId()

    /** Attachment menu: the banner text, the title rows and the action buttons. */
    val selectedDate: android.text.SpannableStringBuilder
        get() = linkPreviewLoader.value as android.text.SpannableStringBuilder
    /**
     * Returns the stored list itself on every read, not a new list.
     */
    val backupPaths: List<Int> get() = titleResIds
    val era: List<AttachmentActionButton> get() = menuItems

    fun viewModel(): MessageDoctorViewModel = provideViewModel()

    /**
     * The cast assumes the lazy holder produced a MessageDoctorViewModel; any other type throws
     * here.
     */
    fun provideViewModel(): MessageDoctorViewModel = viewModelLazy.value as MessageDoctorViewModel
    /**
     * A count of exactly 1 switches the screen to the placeholder. Any other count, zero included,
     * hands the adapter to ItemsUpdater with a LoadingErrorState carrying the same filtered flag.
     */
    fun updateEmptyState(filtered: Boolean) {
        if (adapter.getItemCount() == 1) {
            // Both tints are resolved from the current theme attributes on each call, so a theme
            // change is picked up the next time this runs.
            val iconTintColor = ThemeColors.resolveColor(theme,
                2130968946)
            val backgroundTintColor = ThemeColors.resolveColor(theme,
                2130968937)

            binding.emptyIcon.setImageTintList(ColorStateList.valueOf(iconTintColor))
            binding.emptyIcon.setBackgroundTintList(ColorStateList.valueOf(backgroundTintColor))
            binding.emptyIcon.setImageResource(2131231080)
            // For example, filtered = true shows string 2132018426 and filtered = false shows
            // 2132018667.
            val messageRes = if (filtered) 2132018426 else 2132018667
            binding.emptyText.setText(getString(messageRes))
            // 0 is View.VISIBLE; the list is hidden in the next step, so only the placeholder
            // shows.
            binding.emptyGroup.setVisibility(0)
            (binding.recyclerView).isVisible = false
        } else {
            // Deferred action selector 0 goes with the update; what it does lives in
            // MessageDoctorDeferredAction.
            ItemsUpdater.update(adapter,
                NoneState::class.java,
                LoadingErrorState(filtered),
                MessageDoctorDeferredAction(this, 0))
        }
    }

    fun showBanner(messageRes: Int) {
        val currentBanner = binding.banner 
        // Only acts while the banner is not VISIBLE (0). A second call during the 3-second window
        // is ignored and does not restart the timer.
        if (currentBanner.getVisibility() != 0) {
            val messageText = getString(messageRes)
            currentBanner.text = messageText
            currentBanner.setVisibility(0)
            BannerFeedback.onShown(this)
            val hideAction = MessageDoctorDeferredAction(this, 1)
            // Posted on the banner view, so the hide action (selector 1) runs on the main thread
            // 3000 ms later.
            currentBanner.postDelayed(hideAction, 3000L)
        }
    }

    /** The conversation's sync timer runs while the screen is in front (MessageDoctorEffectHandler's Resume and Stop). */
    override fun onResume() {
        // super runs first, so the base activity has resumed before the Resume event reaches the
        // view model.
        super.onResume()
        viewModel.postEvent(Resume.INSTANCE)
    }

    override fun onPause() {
        // Stop is posted before super.onPause, while the activity is still in its resumed state.
        viewModel.postEvent(Stop.INSTANCE)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; setContentView attaches it later.
        val rootView = this.layoutInflater.inflate(2131623988, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131427462
        val appBar: AppBar? = ViewBindings.findChildViewById(rootView, 2131427462)
        if (appBar != null) {
            missingId = 2131427533
            val banner: Banner? = ViewBindings.findChildViewById(rootView, 2131427533)
            if (banner != null) {
                missingId = 2131427664
                val composeText: ComposeText? = ViewBindings.findChildViewById(rootView, 2131427664)
                if (composeText != null) {
                    missingId = 2131427665
                    // The barrier is only checked for presence; the binding does not hold it.
                    if (ViewBindings.findChildViewById<Barrier>(rootView, 2131427665) != null) {
                        missingId = 2131428397
                        val emptyGroup: Group? = ViewBindings.findChildViewById(rootView, 2131428397)
                        if (emptyGroup != null) {
                            missingId = 2131428398
                            val emptyIcon: ImageView? = ViewBindings.findChildViewById(rootView, 2131428398)
                            if (emptyIcon != null) {
                                missingId = 2131428399
                                val emptyText: TextView? = ViewBindings.findChildViewById(rootView, 2131428399)
                                if (emptyText != null) {
                                    missingId = 2131428558
                                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById(rootView, 2131428558)
                                    if (recyclerView != null) {
                                        missingId = 2131428682
                                        val fab: FloatingActionButton? = ViewBindings.findChildViewById(rootView, 2131428682)
                                        if (fab != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            val rootLayout = rootView as ConstraintLayout
                                            binding = MessageScreenBinding(rootLayout, appBar, banner, composeText, emptyGroup, emptyIcon, emptyText, recyclerView, fab)
                                            // Building the adapter reads linkPreviewStore, which
                                            // triggers its injection at this point.
                                            adapter = ContentAdapter(linkPreviewStore, lifecycleScope, filePicker, onMessageSelected, 0)
                                            val layoutManager = LinearLayoutManager(this)

                                            // Items are laid out from the bottom of the list, so a
                                            // short conversation sits against the compose area
                                            // rather than the top.
                                            layoutManager.setStackFromEnd(true)

                                            binding.recyclerView.setLayoutManager(layoutManager)
                                            binding.recyclerView.setAdapter(adapter)
                                            binding.recyclerView.setItemAnimator(ViewHolderAnimator(0))

                                            // The callback is set before startProgressJob so the
                                            // job has a target from its first run.
                                            networkMonitor.callback = FragmentContainer(networkMonitor, 1, ActionDispatcher(3, this))
                                            networkMonitor.startProgressJob()

                                            // Both listeners receive every scroll.
                                            // EndlessScrollListener also gets the layout manager
                                            // to read item positions.
                                            binding.recyclerView.addOnScrollListener(EndlessScrollListener(layoutManager, this))
                                            binding.recyclerView.addOnScrollListener(ScrollDispatchListener(0, this))
                                            binding.composeText.setOnSendClicked(MessageDoctorEffectHandler(this, 1))
                                            binding.appBar.setOnBackClicked { MessageDoctorActionLambda(this, 6)() }
                                            // Observing with this activity as LifecycleOwner
                                            // delivers state only while the screen is started and
                                            // removes the observer on destroy.
                                            provideViewModel().liveState.observe(this, ObserverFunctionAdapter(MessageDoctorEffectHandler(this, 2), 0))
                                            binding.fab.setOnClickListener(ViewClickDispatcher(1, this))
                                            binding.composeText.setOnMoreActionClicked { MessageDoctorActionLambda(this, 7)() }
                                            // setContentView runs only after every view has been
                                            // found and wired, so a missing view throws before
                                            // anything is shown.
                                            setContentView(binding.root)

                                            provideViewModel().selectedFile.observe(this, ObserverWrapper(MessageDoctorEffectHandler(this, 3)))
                                            // Both coroutines run in lifecycleScope and are
                                            // cancelled when the activity is destroyed.
                                            lifecycleScope.launch { launchCollection() }

                                            provideViewModel().eventLiveData.observe(this, ObserverWrapper(MessageDoctorEffectHandler(this, 0)))
                                            lifecycleScope.launch { collectLifecycle() }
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
        // Reached when any lookup above returns null. getResourceName turns the recorded id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
