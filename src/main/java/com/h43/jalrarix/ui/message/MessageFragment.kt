/*
 * Shows a patient's message thread and its attachment and dialog actions. onCreateView inflates
 * the layout and checks each required child view in turn. It then builds a MessageScreenBinding,
 * or throws naming the first missing view. onCreate gets the presenter from the injector, keyed by
 * this fragment and its connected patient, and starts the video player's progress job;
 * onViewCreated then wires the list, compose box, scroll listener and button, observes the view
 * model and starts the presenter. Two dialog slots, popupDialog and alertDialog, are shared state
 * that clearDialogs empties, including from onDestroyView.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.message

import dialogs.DialogHandle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentActionButton
import app.ui3.BindingDialogFragment
import app.sync.LinkPreviewCache
import com.github.salomonbrys.kodein.instance
import util.FragmentContainer as CallbackWrapper
import app.message.ui.ActivityStoreLambda
import app.message.ui.AttachmentResultCallback
import app.message.ui.ContentAdapter
import app.message.ui.LazyViewModelLambda
import app.message.ui.MessageMenuAction
import app.message.ui.MessageResultHandler
import app.message.ui.ResultWrapperLambda
import app.message.ui.ScrollDispatchListener
import app.message.ui.UnitFunction
import app.message.ui.VideoPlayer
import app.message.ui.ViewClickDispatcher
import app.message.ui.ViewHolderAnimator
import app.message.ui.ViewModelFactoryLambda
import app.media2.TaskHandler as ItemLongClickCallback
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.ComposeText
import app.dispatch.DispatchRunnable
import app.dispatch.CallbackAdapter as ItemClickCallback
import app.dispatch8.ActionDispatcher as PlaybackStateHandler
import keyboard.KeyboardHelper
import app.message.ui.MessageScreenBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.Navigable
import observers.ObserverWrapper
import app.model.PatientIdentity as ConnectedPatient
import androidx.appcompat.app.AlertDialog
import app.dialog.ItemScanRowBinding
import app.flow2.MessagePresenterImpl
import screens.ScreenCompanion
import app.util3.Dialogs
import androidx.viewbinding.ViewBindings
import ui.widgets.DialogBuilder

class MessageFragment : BindingDialogFragment(), Navigable {

    companion object {
        @JvmField
        val COMPANION = ScreenCompanion(1)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the methods here reach views through
     * binding?.run, so a call after the view is gone does nothing.
     */
    var binding: MessageScreenBinding? = null
    private lateinit var adapter: ContentAdapter
    override lateinit var presenter: MessagePresenterImpl

    // The view model store owner is resolved lazily and only once
    private val viewModelLazy = run {
        // The owner lazy uses LazyThreadSafetyMode.NONE, so it has no locking and must be read
        // from one thread only. The store and the creation extras are both read from that one
        // owner, so they always belong together.
        val factoryProducer = ViewModelFactoryLambda(this, MessageMenuAction(this, 7), 0)
        val ownerProducer = ActivityStoreLambda(this, 0)
        val owner = lazy(LazyThreadSafetyMode.NONE, ResultWrapperLambda(0, ownerProducer))
        ViewModelLazy(
            PatientAppMessageViewModel::class,
            { LazyViewModelLambda(owner, 0)() as ViewModelStore },
            { factoryProducer() as ViewModelProvider.Factory },
            { LazyViewModelLambda(owner, 1)() as CreationExtras }
        )
    }

    @JvmField
    var alertDialog: DialogHandle? = null
    /**
     * Holds the picker dialog from iconClick; clearDialogs dismisses it but keeps the reference
     * until the next iconClick replaces it.
     */
    var popupDialog: AlertDialog? = null

    /**
     * Dismisses both dialogs but nulls only alertDialog, so showAlert can check for a live alert
     * while popupDialog still points at its last, dismissed picker.
     */
    fun clearDialogs() {
        popupDialog?.dismiss()
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * The first call creates or fetches the view model through viewModelLazy; every later call
     * returns that same instance.
     */
    override fun getViewModel(): PatientAppMessageViewModel = viewModelLazy.value

    /**
     * Returns the already resolved instance; it never builds a second view model.
     */
    override fun createViewModel() = getViewModel()

    /**
     * Built once per fragment and handed to each new adapter that onViewCreated creates, so a
     * rebuilt view reuses the same callbacks.
     */
    private val onItemClick = ItemClickCallback(4, this)

    private val onItemLongClick = ItemLongClickCallback(4, this)

    /**
     * Resolved from the injector on first read, which is when onViewCreated builds the adapter.
     */
    private val linkPreviewStore: LinkPreviewCache by injector.instance()

    override val screenName: String = "Message"

    /**
     * Tied to the fragment's own lifecycle and scope, not the view's, so it outlives view
     * recreation; onCreate sets its callback and starts its progress job.
     */
    @JvmField val lifecycleHelper = VideoPlayer(lifecycleScope, lifecycle)

    //Attachment menu
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AttachmentResultCallback(this, 0)
    )
    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment reaches STARTED.
     */
    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AttachmentResultCallback(this, 1)
    )
    val deferredAction = lazy(MessageMenuAction(this, 8))
    /**
     * Recording a video message: the recorder gives back its file (in the app's cache, where a
     * picked file is refused), which is sent as the doctor's screen attaches it.
     */
    val videoRecordingFragment = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK with a returned URI that has a path sends anything; a cancelled recording
        // or a missing path is ignored. The URI's path is used directly as the file path.
        if (it.resultCode == android.app.Activity.RESULT_OK) it.data?.data?.path?.let { path -> getViewModel().sendFile(java.io.File(path)) }
    }

    /**
     * The argument id the screens opened from here receive (IntentExtras.putRequestCode): the
     * signed-in account of the patient, whose session their view models use (this page's
     * arguments hold the patient identity, not an argument id).
     */
    fun requestCode(): Int = connectedPatient().accountUserId

    fun patientIdentity(): ConnectedPatient = connectedPatient()

    /** Opens the system file picker; the picked file is sent (fileLauncher's result). */
    fun launchPicker() {
        // Any MIME type is accepted; CATEGORY_OPENABLE limits results to content that can be
        // opened as a stream.
        val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
        fileLauncher.launch(intent)
    }
    /**
     * The two tab labels handed to the picker dialog in iconClick.
     */
    val tabResIds = listOf(R.string.get_pictures, R.string.get_other)
    private val menuTabs = listOf(
        AttachmentActionButton(
            R.drawable.ic_vector_irflow_import_photo,
            R.string.msg_tab_photos,
            MessageMenuAction(this, 0)),
        AttachmentActionButton(
            R.drawable.ic_x_sign,
            R.string.msg_tab_x_sign, MessageMenuAction(this, 1)),
        AttachmentActionButton(
            R.drawable.ic_vector_files,
            R.string.msg_tab_file, MessageMenuAction(this, 2)),
        AttachmentActionButton(
            R.drawable.ic_vector_chat_material_design_settings_icon, R.string.folders, MessageMenuAction(this, 3)
        )
    )

    /** The picker dialog's bold title (deferredAction: MessageMenuAction kind 8), as the picker action reads it. */
    val lazyInit get() = deferredAction

    /** The picker's action buttons in tab order (menuTabs), as the picker action reads them. */
    val tabs get() = menuTabs

    /**
     * Dismisses any open picker first, so at most one picker is showing; the new dialog then takes
     * the popupDialog slot.
     */
    fun iconClick() {
        clearPopup()
        val pickerBinding = ItemScanRowBinding.inflateSpinner(layoutInflater)
        popupDialog = Dialogs.showPicker(
            pickerBinding, requireContext(), layoutInflater, tabResIds, UnitFunction.ZERO
        )
    }

    /**
     * Clears both dialogs first, so only one blocking alert exists. It shows a progress indicator
     * and cannot be cancelled, so it stays until clearDialogs runs or another alert replaces it.
     */
    fun showAlert(@StringRes message: Int) {
        clearDialogs()
        alertDialog = DialogBuilder(requireContext()).apply {
            progressVisible = true
            cancelable = false
            titleRes = message
        }.createDialog().apply {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the presenter bound to this screen and its connected patient
        val args = Pair(this, connectedPatient())
        // Looked up in onCreate because the lateinit presenter is read in
        // onViewCreated; reading it earlier throws.
        presenter = injector.With(object : TypeReference<Pair<MessageFragment, ConnectedPatient>>() {}, args).Instance(object : TypeReference<MessagePresenterImpl>() {}, null).value as MessagePresenterImpl

        // The callback is attached before startProgressJob, so the job has a handler from its
        // first tick.
        val playbackHandler = PlaybackStateHandler(4, this)
        lifecycleHelper.callback = CallbackWrapper(lifecycleHelper, 1, playbackHandler)
        lifecycleHelper.startProgressJob()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_patient_list, container, false)
        // missingId is set to each view's id before that view is looked up, so the exception names
        // the first absent view. The Barrier and ImageView are only checked for presence; they are
        // not kept in the binding.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427533
            val banner = ViewBindings.findChildViewById(view, 2131427533) as Banner?
            if (banner != null) {
                missingId = 2131427664
                val composeText = ViewBindings.findChildViewById(view, 2131427664) as ComposeText?
                if (composeText != null) {
                    missingId = 2131427665
                    if ((ViewBindings.findChildViewById(view, 2131427665) as Barrier?) != null) {
                        missingId = 2131427993
                        val errorBanner = ViewBindings.findChildViewById(view, 2131427993) as Banner?
                        if (errorBanner != null) {
                            missingId = 2131428266
                            val progressBar = ViewBindings.findChildViewById(view, 2131428266) as ProgressBar?
                            if (progressBar != null) {
                                missingId = 2131428397
                                val emptyGroup = ViewBindings.findChildViewById(view, 2131428397) as Group?
                                if (emptyGroup != null) {
                                    missingId = 2131428398
                                    if ((ViewBindings.findChildViewById(view, 2131428398) as ImageView?) != null) {
                                        missingId = 2131428399
                                        val emptyText = ViewBindings.findChildViewById(view, 2131428399) as TextView?
                                        if (emptyText != null) {
                                            missingId = 2131428558
                                            val recyclerView = ViewBindings.findChildViewById(view, 2131428558) as RecyclerView?
                                            if (recyclerView != null) {
                                                missingId = 2131428682
                                                val fab = ViewBindings.findChildViewById(view, 2131428682) as FloatingActionButton?
                                                if (fab != null) {
                                                    // The layout root must be a ConstraintLayout, or
                                                    // this cast throws.
                                                    val root = view as ConstraintLayout
                                                    val newBinding = MessageScreenBinding()
                                                    newBinding.rootView = root
                                                    newBinding.appBar = appBar
                                                    newBinding.banner = banner
                                                    newBinding.composeText = composeText
                                                    newBinding.errorBanner = errorBanner
                                                    newBinding.progressBar = progressBar
                                                    newBinding.emptyGroup = emptyGroup
                                                    newBinding.emptyText = emptyText
                                                    newBinding.recyclerView = recyclerView
                                                    newBinding.fab = fab
                                                    binding = newBinding
                                                    return root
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes later binding?.run calls, such as a delayed showBanner, do
        // nothing once the view is gone.
        binding = null
        clearDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is made for every new view, scoped to the view lifecycle so its
        // coroutines stop when the view is destroyed.
        adapter = ContentAdapter(
            linkPreviewStore,
            viewLifecycleOwner.lifecycleScope,
            onItemClick,
            onItemLongClick
        )

        binding?.run {
            // The button starts hidden each time the view is created.
            fab.hide()

            recyclerView.run {
                val layoutManager = LinearLayoutManager(requireContext())
                // Items fill from the bottom, so the last items in the list sit next to the
                // compose box.
                layoutManager.setStackFromEnd(true)
                setLayoutManager(layoutManager)

                setAdapter(this@MessageFragment.adapter)
                itemAnimator = ViewHolderAnimator(1)
            }

            composeText.setOnSendClicked(MessageResultHandler(this@MessageFragment, 1))
            composeText.setOnMoreActionClicked { MessageMenuAction(this@MessageFragment, 5)() }

            recyclerView.addOnScrollListener(ScrollDispatchListener(1, this@MessageFragment))
            fab.setOnClickListener(ViewClickDispatcher(3, this))
        }
        getViewModel().selectedFile.observe(this, ObserverWrapper(MessageResultHandler(this, 2)))
        getViewModel().eventLiveData.observe(this, ObserverWrapper(MessageResultHandler(this, 3)))
        // Started last, after the adapter, listeners and observers are in place, so anything it
        // triggers finds the screen fully wired.
        presenter.start()
    }

    private fun clearPopup() {
        popupDialog?.run {
            dismiss()
        }
    }

    /**
     * Does nothing while the banner is already visible, so repeated calls within the delay are
     * dropped. Otherwise it hides the keyboard, shows the text and posts DispatchRunnable with the
     * binding after 3000 ms.
     */
    fun showBanner(messageId: Int) {
        binding?.run {
            if (errorBanner.visibility != View.VISIBLE) {
                KeyboardHelper.hideSoftInput(requireActivity())
                errorBanner.text = getString(messageId)
                errorBanner.visibility = View.VISIBLE
                errorBanner.postDelayed(DispatchRunnable(1, this), 3000)
            }
        }
    }
}
