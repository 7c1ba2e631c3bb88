/*
 * Runs a screen for sending an attachment with a message. onCreate inflates the layout and looks
 * up each required view in a fixed order. Only when all are found does it build the binding, wire
 * the compose text, app bar, button and audio controller to the view model, and observe the view
 * model's streams. Those streams toggle the button, fill the text, disable input while loading and
 * end the screen. Both back paths go through sendMessage(null). onDestroy reads the lateinit
 * binding and imageLoader, so it depends on onCreate having finished.
 */
package com.h43.jalrarix.ui.attachmentdetail

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.ui3.BaseScanActivity
import com.h43.jalrarix.ui.attachmentdetail.AttachmentSendBinding as BadgeDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.AudioController
import com.h43.jalrarix.ui_kit.ComposeText
import app.tooth.support.DebugMetaLoader as c_2
import kotlinx.coroutines.launch
import app.message.ui.VideoPlayerView
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import app.util3.asLiveData
import app.viewmodel.MessageAttachmentSendViewModel
import androidx.appcompat.app.AlertDialog
import widget.AttachmentInfoBinding

class MessageAttachmentSendActivity : BaseScanActivity() {

    lateinit var dialog: AlertDialog

    lateinit var secondaryImageLoader: c_2

    lateinit var binding: BadgeDetailBinding

    /**
     * Created by sendViewModelFactory(); the viewModels delegate defers creation until first
     * access, which comes after super.onCreate in onCreate.
     */
    override val viewModel: MessageAttachmentSendViewModel by viewModels { sendViewModelFactory() }

    lateinit var imageLoader: c_2

    /**
     * Built during field initialization from the activity's lifecycleScope and lifecycle, but its
     * listener is set and start() is called only at the end of a successful onCreate.
     */
    private val lifecycleHelper = VideoPlayerView(lifecycleScope, lifecycle)
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Hands the same view model instance to the base class as its ActionHandler.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /**
     * Back is routed to sendMessage(null), launched in viewModelScope so the call is tied to the
     * view model's lifetime rather than to this activity's.
     */
    override fun onBackPressed() {
        viewModel.viewModelScope.launch {
            viewModel.sendMessage(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before any view lookup; it wraps a Glide RequestManager bound to this activity,
        // and onDestroy uses that requestManager to clear the image view.
        imageLoader = c_2(Glide.with(this))

        // Inflated without a parent; the root is attached only through setContentView, after every
        // lookup has succeeded.
        val root = layoutInflater.inflate(2131623966, null, false)
        // Binds the layout views by hand; the first missing one is reported.
        var missingId = 2131427462
        // The labeled run lets the missing-button case leave with return@lookup and reach the
        // final throw, while the success path returns from onCreate.
        run lookup@{
            val appBar = ViewBindings.findChildViewById<android.view.View>(root, 2131427462) as AppBar?
            if (appBar != null) {
                missingId = 2131427504
                val audioController = ViewBindings.findChildViewById<android.view.View>(root, 2131427504) as AudioController?
                if (audioController != null) {
                    missingId = 2131427505
                    val audioContainer = ViewBindings.findChildViewById<android.view.View>(root, 2131427505) as FrameLayout?
                    if (audioContainer != null) {
                        missingId = 2131427664
                        val composeText = ViewBindings.findChildViewById<android.view.View>(root, 2131427664) as ComposeText?
                        if (composeText != null) {
                            missingId = 2131428167
                            val imageView = ViewBindings.findChildViewById<android.view.View>(root, 2131428167) as ImageView?
                            if (imageView != null) {
                                missingId = 2131428514
                                val attachmentView = ViewBindings.findChildViewById<android.view.View>(root, 2131428514)
                                if (attachmentView != null) {
                                    // Children of the attachment view are searched inside that
                                    // view, with their own missingChildId, so their error name is
                                    // resolved through attachmentView's resources.
                                    var missingChildId = 2131427501
                                    val attachmentName =
                                        ViewBindings.findChildViewById<android.view.View>(attachmentView, 2131427501) as TextView?
                                    if (attachmentName != null) {
                                        missingChildId = 2131427502
                                        val attachmentIcon =
                                            ViewBindings.findChildViewById<android.view.View>(attachmentView, 2131427502) as ImageView?
                                        if (attachmentIcon != null) {
                                            // The cast requires the attachment container to be a
                                            // LinearLayout; any other type fails with
                                            // ClassCastException rather than the
                                            // NullPointerException used for missing views.
                                            val attachmentInfo = AttachmentInfoBinding(
                                                attachmentView as LinearLayout,
                                                attachmentName,
                                                attachmentIcon
                                            )
                                            // Unlike the earlier lookups, missingId is not
                                            // advanced before this one; it is set to the button's
                                            // ID only after the lookup fails.
                                            val button = ViewBindings.findChildViewById<android.view.View>(root, 2131428950) as Button?
                                            if (button != null) {
                                                val layout = root as ConstraintLayout
                                                // The binding holds every resolved view; later code
                                                // reaches them through binding and casts them back
                                                // to their concrete types.
                                                binding = BadgeDetailBinding(
                                                    layout, appBar, audioController, audioContainer,
                                                    composeText, imageView, attachmentInfo, button, 9
                                                )
                                                setContentView(layout)
                                                window.statusBarColor = getColor(2131099840)
                                                WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                                                    controller.isAppearanceLightStatusBars = false
                                                }
                                                WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                                                    controller.isAppearanceLightNavigationBars = true
                                                }
                                                // Pre-fills the text when the launching intent
                                                // carries EXTRA_MESSAGE; a later contentFlow
                                                // emission overwrites it.
                                                val message = intent.getStringExtra("EXTRA_MESSAGE")
                                                if (message != null) {
                                                    (binding.composeText as ComposeText).text = message
                                                }
                                                (binding.composeText as ComposeText).setOnMoreActionClicked {
                                                    viewModel.onMoreActionClicked()
                                                }
                                                val bar = binding.appBar as AppBar
                                                bar.sideToSideButtonVisible = false
                                                bar.bellButtonVisible = false
                                                bar.messageButtonVisible = false
                                                bar.compareButtonVisible = false
                                                // The app bar back button reuses onBackPressed, so
                                                // it also ends in sendMessage(null).
                                                bar.setOnBackClicked { onBackPressed() }
                                                (binding.composeText as ComposeText).setOnSendClicked { text ->
                                                    viewModel.onSendClicked(text)
                                                }
                                                (binding.button as Button).setOnClickListener {
                                                    viewModel.onButtonClicked()
                                                }
                                                window.statusBarColor = getColor(2131099840)
                                                WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                                                    controller.isAppearanceLightStatusBars = false
                                                }
                                                WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                                                    controller.isAppearanceLightNavigationBars = true
                                                }
                                                viewModel.uiState.observe(this) { isSendEnabled ->
                                                    (binding.button as Button).isEnabled = isSendEnabled
                                                }
                                                viewModel.contentFlow.asLiveData(
                                                    // collection failures are recorded, not thrown
                                                    viewModel.cacheRepository::recordException
                                                ).observe(this) { content ->
                                                    (binding.composeText as ComposeText).text = content
                                                }
                                                // Input is locked while loading: true from
                                                // baseEvents disables the compose text, and false
                                                // enables it again.
                                                viewModel.baseEvents.observe(this) { isLoading ->
                                                    (binding.composeText as ComposeText).isEnabled = !isLoading
                                                }
                                                // Every emission closes the screen. The emitted
                                                // value FOURTH (sent) also sets RESULT_OK.
                                                viewModel.eventLiveData.observe(this, ::onSendEvent)
                                                // loadAttachment and observeAudio run in separate
                                                // lifecycleScope coroutines, so they proceed side by
                                                // side and are cancelled when the activity is
                                                // destroyed.
                                                lifecycleScope.launch { viewModel.loadAttachment() }
                                                lifecycleScope.launch { viewModel.observeAudio() }
                                                (binding.audioController as AudioController)
                                                    .setAudioControllerListener { event ->
                                                        viewModel.onAudioEvent(event)
                                                    }
                                                // The listener is assigned before start() so it is
                                                // in place once the helper begins.
                                                lifecycleHelper.listener = { viewModel.onPlayerReady() }
                                                lifecycleHelper.start()
                                                // Returning here skips the throw below; reaching the
                                                // end of onCreate means some lookup failed.
                                                return
                                            }
                                            missingId = 2131428950
                                            return@lookup
                                        }
                                    }
                                    // A missing child of the attachment view throws here directly
                                    // and never reaches the outer throw.
                                    throw NullPointerException(
                                        "Missing required view with ID: " +
                                            attachmentView.resources.getResourceName(missingChildId)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level lookup returned null or the button was missing. For example, if
        // the audio container is absent, missingId still holds the ID set just before that lookup.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Clears Glide requests on the image view before super.onDestroy; this throws if onCreate
        // never assigned binding.
        imageLoader.requestManager.clear(binding.imageView as ImageView)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
