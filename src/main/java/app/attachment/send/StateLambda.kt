/*
 * Reacts to values from the attachment-send screen, choosing its behaviour by caseIndex. Case 0
 * starts sending the compose text, 1 shows or hides the compose more-action, 2 renders the
 * attachment preview, 3 handles send events and dialogs, and any other index updates progress.
 * Case 3 shares state with the progress case: the dialog it builds is stored in
 * activity.progressDialog, which the error, failure and FIRST branches dismiss and clear. Its
 * views go into activity.progressHolder, which the progress case later updates. Cancelling and
 * finishing are handed to ActionLambda.
 */
package app.attachment.send

import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.data.AttachmentFileType
import app.dispatch6.IntentExtras
import app.events.AddQuickReply
import app.events.AttachmentPreview
import app.events.AttachmentSendEvent
import app.events.GoToQuickReplies
import app.events.SelectionState
import app.events.ShowVideo
import app.imageload.ImageLoadCallback
import app.util3.AttachmentIconMapper
import app.util3.Dialogs
import app.util3.TextUtils
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity
import com.h43.jalrarix.ui.message.QuickReplyActivity
import com.h43.jalrarix.ui.video.VideoActivity
import com.h43.jalrarix.ui_kit.Banner
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.launch
import sbwidgets.DialogBuilder

class StateLambda(
    private val activity: MessageAttachmentSendActivity,
    private val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Each case casts p unchecked to the type it expects, so a value of the wrong type, or null
     * where a primitive is expected, throws ClassCastException or NullPointerException.
     */
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = activity.getViewModel()
                val message = activity.binding.compose.getText().toString()
                // The job is kept in sendJob so that the progress dialog's button, through
                // ActionLambda case 3, can cancel it.
                viewModel.sendJob = viewModel.viewModelScope.launch {
                    viewModel.send(message)
                }
                return Unit
            }
            1 -> {
                activity.binding.compose.setMoreActionVisible(p as Boolean)
                return Unit
            }
            2 -> {
                val preview = p as AttachmentPreview
                val fileType = preview.fileType
                val file = preview.file
                // The branch uses the enum ordinal, so reordering the AttachmentFileType constants
                // changes which layout each type gets; ordinals outside the listed groups render
                // nothing.
                when (fileType.ordinal) {
                    0, 1, 2, 3, 7 -> {
                        val itemScanRowBinding = activity.binding.item
                        val fileName = preview.fileName
                        val fileSize = preview.fileSize
                        // With a size, the label is built from file_size_format with name and size
                        // filled in; without one, it is the name alone.
                        val text = if (fileSize != null) {
                            String.format(
                                itemScanRowBinding.root.context.getString(R.string.file_size_format),
                                fileName,
                                fileSize
                            )
                        } else {
                            fileName
                        }
                        val label = itemScanRowBinding.label
                        label.setText(text)
                        // Visibility depends on fileName alone (0 is VISIBLE, 8 is GONE), so a
                        // size without a name still leaves the label hidden.
                        label.setVisibility(if (fileName != null) 0 else 8)
                        val iconFor = AttachmentIconMapper.iconFor(fileType)
                        // When the mapper has no icon for the type, the icon view keeps its
                        // previous image and visibility.
                        if (iconFor != null) {
                            val icon = itemScanRowBinding.icon
                            icon.setImageResource(iconFor)
                            icon.setVisibility(0)
                        }
                    }
                    // These types show the image preview; the play overlay is visible only for
                    // MP4_VIDEO and gone for the rest.
                    4, 5, 6, 8 -> {
                        activity.binding.preview.setVisibility(0)
                        activity.binding.play.setVisibility(if (fileType == AttachmentFileType.MP4_VIDEO) 0 else 8)
                        // A GIF is loaded with Glide's asGif so that it animates; other types go
                        // through asDrawable with the loader's options object applied.
                        if (fileType == AttachmentFileType.GIF) {
                            val imageLoader = activity.imageLoader
                            (imageLoader.Y as RequestManager).asGif()
                                .load(file)
                                .G(ImageLoadCallback(null, 0, null))
                                .k()
                                .into(activity.binding.preview)
                        } else {
                            val imageLoader = activity.imageLoader
                            (imageLoader.Y as RequestManager).asDrawable()
                                .load(file)
                                .apply(imageLoader.Z as BaseRequestOptions<*>)
                                .G(ImageLoadCallback(null, 0, null))
                                .into(activity.binding.preview)
                        }
                    }
                    // These types show the player container and prepare playback in
                    // lifecycleScope, so the suspending setup is cancelled if the activity is
                    // destroyed.
                    9, 10, 11 -> {
                        activity.binding.container.setVisibility(0)
                        val fromFile = Uri.fromFile(file)
                        activity.getLogger()
                        activity.lifecycleScope.launch {
                            setDataSourceSuspend(activity, fromFile)
                        }
                    }
                    else -> {
                    }
                }
                return Unit
            }
            3 -> {
                val event = p as AttachmentSendEvent
                // SelectionState constants are matched by equality and data-carrying events by
                // type; any other event is ignored.
                if (event == SelectionState.THIRD) {
                    activity.progressDialog?.dismiss()
                    activity.progressDialog = null
                    // The progress dialog is dismissed first so that the error alert is the only
                    // dialog left on screen.
                    Dialogs.showDefaultAlert(DialogBuilder(activity).createDialog(), activity, R.string.scan_file_sending_error, 3000L)
                } else if (event == SelectionState.FIFTH) {
                    // Non-cancelable progress dialog whose button cancels the running send.
                    val view = activity.layoutInflater.inflate(2131624051, null, false)
                    // missingId moves forward before each lookup, so if any required child view is
                    // absent the exception below names the first one missing.
                    var missingId = 2131428166
                    if ((ViewBindings.findChildViewById(view, 2131428166) as ImageView?) != null) {
                        missingId = 2131428250
                        if ((ViewBindings.findChildViewById(view, 2131428250) as ConstraintLayout?) != null) {
                            missingId = 2131428535
                            val bar = ViewBindings.findChildViewById(view, 2131428535) as ProgressBar?
                            if (bar != null) {
                                missingId = 2131428542
                                val label = ViewBindings.findChildViewById(view, 2131428542) as TextView?
                                if (label != null) {
                                    missingId = 2131428812
                                    val button = ViewBindings.findChildViewById(view, 2131428812) as Button?
                                    if (button != null) {
                                        missingId = 2131428850
                                        if ((ViewBindings.findChildViewById(view, 2131428850) as TextView?) != null) {
                                            missingId = 2131428973
                                            if ((ViewBindings.findChildViewById(view, 2131428973) as Banner?) != null) {
                                                // Every lookup succeeded, so the root is used as the
                                                // CardView, and the bar, label and button are kept
                                                // in progressHolder for the progress case.
                                                val root = view as CardView
                                                activity.progressHolder = c_2(root, bar, label, button)
                                                val cancel = ActionLambda(activity, 3)
                                                val dialog = AlertDialog.Builder(activity).create()
                                                // The button runs ActionLambda case 3, which cancels
                                                // sendJob and posts SelectionState.FIRST; the FIRST
                                                // branch below then dismisses this dialog.
                                                button.setOnClickListener { cancel() }
                                                // A transparent window background lets the card show
                                                // without the default dialog frame behind it.
                                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                                dialog.setView(root)
                                                // Because the dialog cannot be cancelled, back
                                                // presses and outside taps do not close it; only its
                                                // button or a later event does.
                                                dialog.setCancelable(false)
                                                dialog.show()
                                                activity.progressDialog = dialog
                                                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                                return Unit
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; the resource name of missingId
                    // tells which view the inflated layout lacks.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else if (event == SelectionState.FOURTH) {
                    // On export failure, the progress dialog gives way to an error dialog, and
                    // dismissAfter receives ActionLambda case 2 (set result -1 and finish) with
                    // 2000 ms.
                    activity.progressDialog?.dismiss()
                    activity.progressDialog = null
                    val dialogBuilder = DialogBuilder(activity)
                    dialogBuilder.message = R.string.export_failed
                    dialogBuilder.setIcon(R.drawable.ic_error, null, null)
                    val dialog = dialogBuilder.createDialog()
                    dialog.show()
                    dialog.dismissAfter(ActionLambda(activity, 2), 2000L)
                } else if (event == SelectionState.FIRST) {
                    // FIRST only closes the progress dialog and is the event posted when the
                    // cancel button is pressed.
                    activity.progressDialog?.dismiss()
                    activity.progressDialog = null
                } else if (event == SelectionState.SECOND) {
                    // SECOND ends the screen with result 0, which is RESULT_CANCELED.
                    activity.setResult(0)
                    activity.finish()
                } else if (event is AddQuickReply) {
                    TextUtils.appendLine(activity.binding.compose, event.message)
                } else if (event is GoToQuickReplies) {
                    // The intent carries the activity's patient id through IntentExtras and also
                    // the event's patientId under the PATIENT_ID key. ActionLambda case 0 builds
                    // this event from viewModel.messageId, so that value is the one stored under
                    // PATIENT_ID.
                    val patientId = activity.getPatientId()
                    val intent = Intent(activity, QuickReplyActivity::class.java)
                    IntentExtras.put(patientId, intent)
                    intent.putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", event.patientId)
                    activity.quickReplyLauncher.launch(intent)
                } else if (event is ShowVideo) {
                    VideoActivity.start(activity, event.uri)
                }
                return Unit
            }
            else -> {
                // Progress case: p must be an Int. If no progress dialog has been built,
                // progressHolder is null and the update is dropped.
                val integer = p as Int
                val intValue = integer
                val itemJobBinding = activity.progressHolder
                if (itemJobBinding != null) {
                    val textView = itemJobBinding.Z as TextView
                    // For example, p = 42 formats percent_processed with 42 for the label and then
                    // sets the bar's progress to 42.
                    textView.setText(String.format(activity.getString(R.string.percent_processed), integer))
                    (itemJobBinding.Y as ProgressBar).setProgress(intValue)
                }
                return Unit
            }
        }
    }
}
