/*
 * Reacts to values the drawing screen observes. The kind number is fixed at construction, and the
 * incoming value is cast to the type that kind expects. Kind 0 flattens the drawn shapes onto a
 * bitmap and starts a save coroutine. Kinds 1, 3 and 5 push a flag or color into the binding, kind
 * 2 switches between progress and content, and kind 4 syncs the selected tool and opens a text
 * dialog for the text tool. Kind 6 turns one-shot events into dialogs, results, navigation or text
 * edits, and any other kind starts a badge count coroutine with the value as a number.
 */
package app.picture.draw

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import annotation.EditMode
import annotation.ShapeTool
import app.dialog.ItemScanRowBinding
import keyboard.KeyboardHelper
import app.dispatch6.ButtonTintUtils
import app.dispatch6.IntentExtras
import app.dispatch6.ViewVisibility
import app.events.AddQuickReply3
import app.events.ContentVisibleState
import app.events.DismissEvent
import app.events.DrawingTool
import app.events.ErrorDialogEvent
import app.events.ExportEvent
import app.events.Finish
import app.events.GoToQuickRepliesAction
import app.events.Loaded
import app.events.LoadingStateIdle
import app.events.NetworkErrorEvent
import app.events.NoneEvent
import app.events.ApiResolver
import app.events.PictureLoadState
import app.events.SavedEvent
import app.events.ShareEvent
import app.scan5.ScanAssistHolder
import app.util3.Dialogs
import app.util3.TextUtils2
import app.viewmodel.BadgeCountEmitter
import app.viewmodel.BitmapSaveTask
import com.h43.jalrarix.ui.message.QuickReplyActivity
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import kotlinx.coroutines.launch
import ui.widgets.DialogBuilder
import ui.widgets.DismissListener

class ViewStateObserver(
    val activity: DrawOnPictureActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The kind is never range-checked; any value outside 0 to 6 falls to the final branch,
        // whose cast to Number fails for non-numeric values.
        when (kind) {
            0 -> {
                val photoName = value as String
                val binding = activity.binding
                val drawingView = binding.drawingView
                val config = Bitmap.Config.ARGB_8888
                val picture = drawingView.picture
                // A mutable ARGB_8888 copy of the view's picture is drawn on, so the shapes land
                // on top of it in a new bitmap; with no picture, a blank bitmap sized to the
                // drawing surface is used instead.
                val bitmap = picture?.copy(config, true)
                    ?: Bitmap.createBitmap(
                        drawingView.drawingSurface.width().toInt(),
                        drawingView.drawingSurface.height().toInt(),
                        config
                    )
                val matrix = Matrix()
                // The matrix maps the on-screen drawing surface onto the whole bitmap, scaling x
                // and y separately; a 540 by 960 surface over a 1080 by 1920 bitmap scales every
                // shape by 2.
                matrix.setRectToRect(
                    drawingView.drawingSurface,
                    RectF(
                        0f,
                        0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    ),
                    Matrix.ScaleToFit.FILL
                )
                val canvas = Canvas(bitmap)
                // The canvas state is saved before concat and restored in finally, so the mapping
                // is undone even if drawShapes throws.
                val saveCount = canvas.save()
                canvas.concat(matrix)
                try {
                    drawingView.drawShapes(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
                val viewModel = activity.viewModel
                // The save is logged before the coroutine is launched, so the log call comes
                // before the save task runs.
                viewModel.log.logDrawingSaved()
                viewModel.viewModelScope.launch(
                    block = BitmapSaveTask(viewModel, bitmap, photoName, null)
                )
                return
            }

            1 -> {
                val isMoreActionVisible = value as Boolean
                activity.binding.composeText.setMoreActionVisible(
                    isMoreActionVisible
                )
                return
            }

            2 -> {
                // A null state, or a state matching none of the branches, leaves the views
                // unchanged.
                val loadState = value as PictureLoadState?
                when {
                    // ContentVisibleState hides the content group and shows the progress bar;
                    // LoadingStateIdle does the opposite.
                    loadState == ContentVisibleState -> {
                        activity.binding.group.visibility = View.GONE
                        activity.binding.progressBar.visibility = View.VISIBLE
                    }

                    loadState == LoadingStateIdle -> {
                        activity.binding.group.visibility = View.VISIBLE
                        activity.binding.progressBar.visibility = View.GONE
                    }

                    // A loaded state hides the progress bar and sets its bitmap as the drawing
                    // view's background picture.
                    loadState is Loaded -> {
                        val bitmap = loadState.bitmap
                        ViewVisibility.setVisible(
                            activity.binding.progressBar,
                            false
                        )
                        activity.binding.drawingView.setBackgroundPicture(bitmap)
                    }
                }
                return
            }

            3 -> {
                val canUndo = value as Boolean
                val binding = activity.binding
                // The undo button may be absent from the layout and is touched only when present,
                // while the app bar's undo control is always updated.
                binding.undoButton?.visibility = if (canUndo) View.VISIBLE else View.GONE
                binding.appBar.setUndoButtonVisible(canUndo)
                return
            }

            4 -> {
                val drawingTool = value as DrawingTool?
                val binding = activity.binding
                // Every tool button is deselected first and each branch selects at most one; a
                // null tool leaves all of them off and turns drawing off.
                binding.circleButton?.isSelected = false
                binding.rectangleButton?.isSelected = false
                binding.textButton?.isSelected = false
                binding.penButton?.isSelected = false
                binding.arrowButton?.isSelected = false
                when (drawingTool) {
                    null -> binding.drawingView.setMode(EditMode.NONE)
                    DrawingTool.PEN -> {
                        binding.drawingView.setMode(EditMode.DRAW)
                        binding.drawingView.setDrawer(ShapeTool.PEN)
                        binding.appBar.setSelectedTab(1)
                        binding.penButton?.isSelected = true
                    }

                    DrawingTool.ARROW -> {
                        binding.drawingView.setMode(EditMode.DRAW)
                        binding.drawingView.setDrawer(ShapeTool.ARROW)
                        binding.appBar.setSelectedTab(5)
                        binding.arrowButton?.isSelected = true
                    }

                    DrawingTool.CIRCLE -> {
                        binding.drawingView.setMode(EditMode.DRAW)
                        binding.drawingView.setDrawer(ShapeTool.CIRCLE)
                        binding.appBar.setSelectedTab(2)
                        binding.circleButton?.isSelected = true
                    }

                    DrawingTool.RECTANGLE -> {
                        binding.drawingView.setMode(EditMode.DRAW)
                        binding.drawingView.setDrawer(ShapeTool.RECTANGLE)
                        binding.appBar.setSelectedTab(3)
                        binding.rectangleButton?.isSelected = true
                    }

                    DrawingTool.TEXT -> {
                        // Text mode sets no drawer; the text itself arrives through the dialog
                        // built below, whose editor listener stores it as the drawer's next text.
                        binding.drawingView.setMode(EditMode.TEXT)
                        binding.appBar.setSelectedTab(4)
                        binding.textButton?.isSelected = true
                        val view = activity.layoutInflater.inflate(
                            2131624057,
                            null,
                            false
                        )
                        // A null inflated view stops here with a NullPointerException before any
                        // dialog is created.
                        if (view == null) {
                            throw NullPointerException("rootView")
                        }
                        val editText = view as EditText
                        val editTextHolder = ScanAssistHolder(editText)
                        val dialog = AlertDialog.Builder(activity).create()
                        val window = dialog.window
                        if (window != null) {
                            window.setBackgroundDrawableResource(android.R.color.transparent)
                        }
                        val window2 = dialog.window
                        if (window2 != null) {
                            window2.setSoftInputMode(4)
                        }
                        // This IME action id is the one TextEditorActionListener waits for, so
                        // pressing that key commits the text and closes the dialog.
                        editText.imeOptions = 6
                        editText.requestFocus()
                        dialog.setView(editText)
                        editText.setOnEditorActionListener(
                            TextEditorActionListener(
                                activity,
                                editTextHolder,
                                dialog
                            )
                        )
                        // Any dismissal, including the one after the text is committed, runs
                        // DismissListener with code 4.
                        dialog.setOnDismissListener(DismissListener(4, activity))
                        dialog.show()
                    }

                    // Color only moves the app bar tab; mode and drawer keep their earlier
                    // settings, and no tool button stays selected since all were cleared above.
                    DrawingTool.COLOR -> binding.appBar.setSelectedTab(6)
                    else -> {}
                }
                return
            }

            5 -> {
                val intValue = value as Int
                val binding = activity.binding
                // The same color goes to the app bar, the drawing view and, when present, the
                // color button's tint.
                binding.appBar.setCurrentColor(intValue)
                binding.drawingView.setColor(intValue)
                binding.colorButton?.let { ButtonTintUtils.applyTint(it, intValue) }
                return
            }

            6 -> {
                // Singleton events are matched by equality and data-carrying events by type; an
                // event matching no branch is ignored.
                val pictureEvent = value as ApiResolver
                when {
                    pictureEvent == DismissEvent -> {
                        // Any dialog held in imageLoader is dismissed before the progress dialog
                        // replaces it, so only the newest dialog stays referenced.
                        activity.imageLoader?.dismiss()
                        val builder = DialogBuilder(activity)
                        builder.isProgressVisible = true
                        builder.titleRes = 2132019787
                        builder.cancelable = false
                        val dialog = builder.createDialog()
                        activity.imageLoader = dialog
                        dialog.show()
                    }

                    pictureEvent == SavedEvent -> {
                        val builder = DialogBuilder(activity)
                        builder.titleRes = 2132017549
                        builder.setIcon(2131231070, null, null)
                        val contentView = builder.inflateView()
                        // The dialog from imageLoader gets the saved view as its content, and
                        // ActivityAction 4 runs on it two seconds later; with no dialog, nothing
                        // is shown or scheduled.
                        activity.imageLoader?.setContent(contentView)
                        activity.imageLoader?.postDelayed(
                            ActivityAction(activity, 4),
                            2000L
                        )
                    }

                    pictureEvent == ShareEvent -> {
                        // The alert is shown through the current dialog for three seconds, and
                        // nothing happens when there is none.
                        activity.imageLoader?.let {
                            Dialogs.showDefaultAlert(
                                it,
                                activity,
                                2132019786,
                                3000L
                            )
                        }
                    }

                    pictureEvent == NetworkErrorEvent -> {
                        // Same three-second alert as the share event, with a different message,
                        // and again skipped when no dialog is held.
                        activity.imageLoader?.let {
                            Dialogs.showDefaultAlert(
                                it,
                                activity,
                                2132018610,
                                3000L
                            )
                        }
                    }

                    pictureEvent == ErrorDialogEvent -> {
                        activity.imageLoader?.dismiss()
                        val builder = DialogBuilder(activity)
                        builder.titleRes = 2132017376
                        builder.messageRes = 2132017662
                        // The positive button runs ActivityAction 2 and the negative one
                        // DismissNoOpHandler, and the new dialog replaces the old one in
                        // imageLoader.
                        val yesActivityAction = ActivityAction(activity, 2)
                        builder.positiveTextRes = 2132017661
                        builder.onPositiveButtonClick = yesActivityAction
                        val cancelAction = DismissNoOpHandler
                        builder.negativeTextRes = 2132017660
                        builder.onNegativeButtonClick = cancelAction
                        builder.cancelable = false
                        val dialog = builder.createDialog()
                        activity.imageLoader = dialog
                        dialog.show()
                    }

                    pictureEvent is Finish -> {
                        // A false success returns RESULT_CANCELED to the caller and a true one
                        // RESULT_OK; the activity finishes either way.
                        val resultCode =
                            if (!pictureEvent.success) Activity.RESULT_CANCELED else Activity.RESULT_OK
                        activity.setResult(resultCode)
                        activity.finish()
                    }

                    pictureEvent == ExportEvent -> {
                        // The keyboard is hidden before the options dialog opens, and
                        // ActivityAction 3 is passed as its dismiss action.
                        KeyboardHelper.hideSoftInput(activity)
                        val dialogBinding = ItemScanRowBinding.inflate(activity.layoutInflater)
                        val dismissAction = ActivityAction(activity, 3)
                        Dialogs.showOptionsDialog(dialogBinding, activity, null, dismissAction)
                    }

                    pictureEvent is GoToQuickRepliesAction -> {
                        val maintenanceId = activity.maintenanceId
                        val intent = Intent(activity, QuickReplyActivity::class.java)
                        // The quick reply screen starts through resultLauncher, so its result
                        // comes back to this activity, and it carries the maintenance id and the
                        // event's patient id.
                        IntentExtras.putMaintenanceId(maintenanceId, intent)
                        intent.putExtra(
                            "com.h43.jalrarix.ui.message.PATIENT_ID",
                            pictureEvent.patientId
                        )
                        activity.resultLauncher.launch(intent)
                    }

                    pictureEvent != NoneEvent && pictureEvent is AddQuickReply3 -> {
                        // The event's template is appended as a new line to the compose text.
                        TextUtils2.appendLine(
                            activity.binding.composeText,
                            pictureEvent.template
                        )
                    }
                }
                return
            }

            else -> {
                // Casting through Number accepts any numeric type; toInt truncates fractions, so
                // 3.9 becomes a badge count of 3.
                val intValue = (value as Number).toInt()
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(
                    block = BadgeCountEmitter(viewModel, intValue, null)
                )
                return
            }
        }
    }
}
