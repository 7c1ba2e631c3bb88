/*
 * Lets the user take a photo with the camera, draw over it, and then save, share or send the
 * result, while the view model holds the state. onCreate inflates the layout and looks up each
 * view by id, throwing with the resource name if a required view is absent. It then wires clicks
 * to view model calls and observes the view model's LiveData to update the canvas, progress bar
 * and buttons. One-off events come back through handleEvent. Some of these, such as render and
 * save, hand the canvas's rendered drawing back to the view model, so control loops from view
 * model to activity and back.
 */
package com.h43.jalrarix.ui.picture

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import app.ui3.BaseScanActivity
import dialogs.DialogHandle
import app.events.ErrorDialogEvent
import app.events.Finish
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.distinctUntilChanged
import observers.ObserverWrapper
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui.picture.DrawOnPictureBinding
import app.viewmodel.DrawOnPictureViewModel
import androidx.viewbinding.ViewBindings
import colorpicker.ColorPickerAdapter
import colorpicker.ColorPickerDialog
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.ComposeText
import com.h43.jalrarix.ui_kit.canvasdrawer.CanvasDrawer
import annotation.UndoAvailabilityListener
import app.scan.ui.NoOpAction
import ui.widgets.DialogBuilder

class DrawOnPictureActivity : BaseScanActivity() {
    /**
     * ViewModelLazy builds the view model on first access from the activity's ViewModelStore and
     * drawViewModelFactory, so the same instance survives configuration changes.
     */
    override val viewModel: DrawOnPictureViewModel by ViewModelLazy(
        DrawOnPictureViewModel::class,
        { viewModelStore },
        { drawViewModelFactory() },
        { defaultViewModelCreationExtras }
    )

    /**
     * Exposes the same view model under its base type, for code that only knows BaseViewModel.
     */
    val presenter: BaseViewModel
        get() = viewModel

    /**
     * Holds the leave-confirmation dialog that is currently shown; because it is lateinit,
     * handleEvent checks isInitialized before dismissing it.
     */
    lateinit var dialogHandle: DialogHandle

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as the
     * Activity Result API requires; TakePicture writes to the Uri passed to launch and reports a
     * Boolean.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        // True means the camera wrote the file, so the picture is reloaded and the canvas is reset
        // through pictureState; false ends the screen with a failed result.
        if (it) {
            viewModel.loadPictureAndRedraw()
        } else {
            viewModel.finishActivityWithResult(false)
        }
    }

    lateinit var binding: DrawOnPictureBinding

    /**
     * Neither branch finishes directly: both post an event that handleEvent turns into a confirm
     * dialog or into setResult and finish.
     */
    override fun onBackPressed() {
        if (viewModel.isDrawingEnabled.value) {
            viewModel.postEvent(ErrorDialogEvent)
        } else {
            viewModel.postEvent(Finish(false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the view is not attached until setContentView below.
        val view = layoutInflater.inflate(2131623976, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131427462
        // Before each required lookup, missingId is set to the id being looked up, so a null
        // result falls through to the throw and names exactly that view; optional buttons are
        // looked up without touching missingId and may be null in the binding.
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            val button = ViewBindings.findChildViewById(view, 2131427477) as Button?
            missingId = 2131427598
            val drawer = ViewBindings.findChildViewById(view, 2131427598) as CanvasDrawer?
            if (drawer != null) {
                val button1 = ViewBindings.findChildViewById(view, 2131427641) as Button?
                missingId = 2131427664
                val text = ViewBindings.findChildViewById(view, 2131427664) as ComposeText?
                if (text != null) {
                    val button2 = ViewBindings.findChildViewById(view, 2131427965) as Button?
                    missingId = 2131427996
                    // This TextView only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById(view, 2131427996) as TextView? != null) {
                        val button3 = ViewBindings.findChildViewById(view, 2131428467) as Button?
                        missingId = 2131428535
                        val progressBar = ViewBindings.findChildViewById(view, 2131428535) as ProgressBar?
                        if (progressBar != null) {
                            val button4 = ViewBindings.findChildViewById(view, 2131428556) as Button?
                            missingId = 2131428560
                            val button5 = ViewBindings.findChildViewById(view, 2131428560) as Button?
                            if (button5 != null) {
                                missingId = 2131428562
                                val group = ViewBindings.findChildViewById(view, 2131428562) as Group?
                                if (group != null) {
                                    val button6 = ViewBindings.findChildViewById(view, 2131428859) as Button?
                                    val button7 = ViewBindings.findChildViewById(view, 2131428931) as Button?
                                    binding = DrawOnPictureBinding(
                                        view as ConstraintLayout, appBar, button, drawer, button1, text,
                                        button2, button3, progressBar, button4, button5, group, button6, button7
                                    )

                                    // The optional extra prefills the compose text; without it,
                                    // the text stays as the layout has it.
                                    intent.getStringExtra("EXTRA_MESSAGE")?.let { (binding.text as ComposeText).text = it }

                                    (binding.button as Button?)?.setOnClickListener { resultLauncher.launch(viewModel.getPictureUri(this)) }
                                    (binding.button7 as Button?)?.setOnClickListener { viewModel.removeDrawings() }
                                    (binding.button2 as Button?)?.setOnClickListener { showColorPicker() }
                                    (binding.button1 as Button?)?.setOnClickListener { viewModel.undo() }
                                    (binding.button4 as Button?)?.setOnClickListener { viewModel.saveOnUpdatePicture() }
                                    (binding.button6 as Button?)?.setOnClickListener { viewModel.saveOnCreateCurrentPicture() }
                                    (binding.button3 as Button?)?.setOnClickListener { viewModel.shareOnCreatePicture() }
                                    (binding.appBar as AppBar).setOnBackClicked { onBackPressed() }
                                    (binding.button5 as Button).setOnClickListener { viewModel.shareOnUpdatePicture() }
                                    (binding.drawer as CanvasDrawer).onUndoAvailabilityChangeListener = UndoAvailabilityListener { viewModel.enableUndoButton(it) }
                                    (binding.text as ComposeText).setOnSendClicked { viewModel.sendMessage(it) }

                                    // The listeners above are attached before the root becomes the
                                    // content view; nullable buttons use safe calls, so a layout
                                    // without one just has no action for it.
                                    setContentView(binding.root as ConstraintLayout)

                                    // Each inner button of the app bar forwards a fixed index from
                                    // 0 to 6, and the view model decides what each index means;
                                    // because of the safe calls on bar.binding, no listener is set
                                    // if the app bar has no binding.
                                    val onAppBarAction: (Int) -> Unit = { viewModel.onAppBarAction(it) }
                                    val bar = binding.appBar as AppBar
                                    (bar.binding?.button as Button?)?.setOnClickListener { onAppBarAction(0) }
                                    (bar.binding?.button5 as Button?)?.setOnClickListener { onAppBarAction(1) }
                                    (bar.binding?.button6 as Button?)?.setOnClickListener { onAppBarAction(2) }
                                    (bar.binding?.text as Button?)?.setOnClickListener { onAppBarAction(3) }
                                    (bar.binding?.root as Button?)?.setOnClickListener { onAppBarAction(4) }
                                    (bar.binding?.button7 as Button?)?.setOnClickListener { onAppBarAction(5) }
                                    (bar.binding?.button4 as Button?)?.setOnClickListener { onAppBarAction(6) }

                                    (binding.text as ComposeText).setOnMoreActionClicked { viewModel.messageMoreActions() }

                                    // A null state is ignored. Each non-null state updates the
                                    // progress bar's visibility and resets the drawer with the
                                    // bitmap and orientation.
                                    // The same state sent again (asLiveData, after 5 s away) would wipe the strokes: skipped.
                                    viewModel.pictureState.distinctUntilChanged().observe(this) { viewState ->
                                        viewState?.let {
                                            (binding.progressBar as ProgressBar).visibility = if (it.showProgress) View.VISIBLE else View.GONE
                                            (binding.drawer as CanvasDrawer).resetWithPicture(it.pictureBitmap, it.pictureOrientation)
                                        }
                                    }

                                    // observe(this) ties every observer here to the activity
                                    // lifecycle, so updates arrive only while the screen is
                                    // started; this one toggles whether the canvas is enabled.
                                    viewModel.drawingEnabledState.observe(this) { enabled ->
                                        (binding.drawer as CanvasDrawer).isEnabled = enabled
                                    }

                                    // Only the update-save button, button4, follows canSaveState.
                                    viewModel.canSaveState.observe(this) { enabled ->
                                        (binding.button4 as Button?)?.isEnabled = enabled
                                    }

                                    // Each color emitted is handed to the canvas through
                                    // changeDrawingColor.
                                    viewModel.colorState.observe(this) { color ->
                                        (binding.drawer as CanvasDrawer).changeDrawingColor(color)
                                    }

                                    // A null selection is ignored; a non-null one paints the
                                    // picker button, and showColorPicker passes the same value to
                                    // the picker as its current selection.
                                    viewModel.selectedColorState.observe(this) { backgroundColor ->
                                        backgroundColor?.let {
                                            (binding.button2 as Button?)?.setBackgroundColor(it)
                                        }
                                    }

                                    // One-off events are routed to handleEvent through
                                    // ObserverWrapper rather than being handled inline.
                                    viewModel.eventLiveData.observe(this, ObserverWrapper { event -> handleEvent(event) })
                                    // Reached only when every required view was found; it skips
                                    // the throw below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the required view whose lookup returned null, for
        // example the canvas id if the app bar was found but the canvas was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * In order to change drawing color, the user can do so by selecting one of the allowed color.
     */
    fun showColorPicker() {
        // Inside apply, this is the dialog, so the adapter receives the dialog itself; the palette
        // is converted to an IntArray and the chosen color goes to onColorSelected.
        ColorPickerDialog().apply {
            adapter = ColorPickerAdapter(
                this,
                viewModel.paletteColors.toIntArray(),
                viewModel.selectedColorState.value,
                { viewModel.onColorSelected(it) }
            )
            // Shown through the fragment manager under the tag "ColorSheet".
            show(supportFragmentManager, "ColorSheet")
        }
    }

    /** The view model's one-off events that act on this screen's views. */
    private fun handleEvent(event: Any) {
        // Only called from the event observer, which is registered after binding is assigned, so
        // binding is always set here.
        val drawer = binding.drawer as CanvasDrawer
        // There is no else branch, so events that match no case are ignored.
        when (event) {
            is Finish -> {
                // The caller gets RESULT_OK only when Finish carries success.
                setResult(if (event.success) RESULT_OK else RESULT_CANCELED)
                finish()
            }
            // After an undo, the canvas reports undo availability through its listener to
            // enableUndoButton, and UndoAvailableEvent then enables or disables button1.
            UndoDrawingEvent -> drawer.undo()
            // Strokes are cleared by resetting the canvas with the current picture; if
            // pictureState has no value yet, nothing happens.
            RemoveDrawingsEvent -> viewModel.pictureState.value?.let { drawer.resetWithPicture(it.pictureBitmap, it.pictureOrientation) }
            is UndoAvailableEvent -> (binding.button1 as Button?)?.isEnabled = event.available
            is RenderDrawingEvent -> viewModel.sendDrawing(drawer.renderDrawing(), event.caption)
            // The picture was sent: the screen ends with a true result, so the thread reloads.
            app.events.SavedEvent -> viewModel.finishActivityWithResult(true)
            // A failed send keeps the screen and says so (the first commit's ViewStateObserver kind 6).
            app.events.ShareEvent -> app.util3.Dialogs.showDefaultAlert(DialogBuilder(this).createDialog().also { it.show() }, this, 2132019786, 3000L)
            // Lets the view model open the same picker that the color button opens.
            ColorPickerEvent -> showColorPicker()
            is SaveDrawingEvent -> viewModel.storeDrawing(drawer.renderDrawing(), event)
            // Back with drawings asks before leaving; leaving is the screen's discard (back without
            // drawings), as the confirm's ActivityAction kind 2 is in no file.
            ErrorDialogEvent -> {
                // Any earlier confirm dialog is dismissed first, so repeated back presses do not
                // stack dialogs.
                if (::dialogHandle.isInitialized) dialogHandle.dismiss()
                // The dialog cannot be cancelled by tapping outside it: the positive action posts
                // Finish(false), so the screen closes with RESULT_CANCELED, and the negative
                // action does nothing, which keeps the drawings.
                dialogHandle = DialogBuilder(this).apply {
                    titleRes = 2132017376
                    messageRes = 2132017662
                    positiveTextRes = 2132017661
                    positiveAction = { viewModel.postEvent(Finish(false)) }
                    negativeTextRes = 2132017660
                    negativeAction = NoOpAction
                    cancelable = false
                }.createDialog().also { it.show() }
            }
            is ShareDrawingEvent -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, viewModel.pictureRepository.fileProviderAuthority, event.file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
