/*
 * Turns effects and callback values from the message screen into UI work on the given
 * MessageDoctorActivity, such as dialogs, banners, screen launches, audio player calls and view
 * updates. The constructor's kind picks what the single argument must be: 0 an AttachmentAction, 1
 * a String that starts an upload, 2 patient app bar data, and any other number a File to attach.
 * The branches share the activity's dialog and progressController fields, and they usually dismiss
 * whatever those fields hold before storing a replacement. A value of the wrong type for the
 * chosen kind fails at the cast with a ClassCastException.
 */
package app.message.ui

import app.viewmodel.dispatchResult
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.attachment.send.ExtrasInitializer
import app.dialog.ItemScanRowBinding
import app.calendar.AlertActions
import app.dialog.DialogBirthdayBinding
import keyboard.KeyboardHelper
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors
import androidx.core.view.isVisible
import app.events.AddQuickReply
import app.events.AttachmentAction
import app.events.Dashboard
import app.events.ErrorState2
import app.events.GoToAttachmentDetail
import app.events.GoToDrawOnPictureFile
import app.events.GoToPatientCardNav
import app.events.GoToQuickReplies
import app.events.GoToSendAttachment
import app.events.GoToVideo
import app.events.IdleState
import app.events.Image2
import app.events.Lock2
import app.events.NoMessage
import app.events.OpenLinks
import app.events.Pause
import app.events.PauseAudioMessage
import app.events.PlayAudioMessage
import app.events.ReadyState
import app.events.Reload
import app.events.Restart
import app.events.Resume
import app.events.Resume2
import app.events.Retry
import app.events.SaveState
import app.events.SeekAudioMessage
import app.events.StartLoading
import app.events.Stop
import app.events.Sync
import app.events.UpdateAlert
import patient.PatientForAppBar as PatientAppBar
import app.result.ErrorHandler
import app.tooth.support.BrowserFallback
import app.patientinfo.PatientIntentExtras
import app.ui3.IntentExtrasAction
import app.util3.Dialogs
import app.util3.ImageLoader
import app.util3.TextUtils2
import app.video.VideoOpener
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.message.QuickReplyActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import com.h43.jalrarix.ui.video.RecordVideoActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.widgets.DialogBuilder
import com.h43.jalrarix.ui_kit.setLabel
import com.h43.jalrarix.ui_kit.setOnLabelClicked
import com.h43.jalrarix.ui_kit.setOnImageClicked

/**
 * One instance serves one role, fixed by kind, so callers create a separate handler for each role
 * and pass it where a (Any?) -> Unit callback is expected.
 */
class MessageDoctorEffectHandler(
    val activity: MessageDoctorActivity,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * Dispatches on kind first and then, for kind 0, on the effect's runtime type; an
     * AttachmentAction subtype not listed below falls through and nothing happens.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
val effect = p1 as AttachmentAction
when (effect) {
                is Dashboard -> {
                    // The recording screen is started through attachmentLauncher, so its result
                    // comes back to that launcher's callback rather than to this method.
                    val intent = Intent(activity, RecordVideoActivity::class.java)
                    IntentExtras.attach(activity.getMaintenanceId(), intent)
                    activity.attachmentLauncher.launch(intent)
                    return
                }
                is IdleState -> {
                    // The keyboard is hidden first so it does not cover the bottom sheet; actions
                    // 9 and 10 become the sheet's two callbacks.
                    KeyboardHelper.hideSoftInput(activity)
                    Dialogs.showActionBottomSheet(
                        ItemScanRowBinding.inflateOptions(activity.getLayoutInflater()),
                        activity,
                        MessageDoctorAction(activity, 9),
                        MessageDoctorAction(activity, 10)
                    )
                    return
                }
                is ReadyState -> {
                    KeyboardHelper.hideSoftInput(activity)
                    // The old dialog is dismissed before the field is overwritten, so no window is
                    // left showing without a reference to it.
                    activity.dialog?.dismiss()
                    val dialog = DialogBirthdayBinding.inflate(activity.getLayoutInflater())
                    val layoutInflater = activity.getLayoutInflater()
                    val dateSet = activity.selectedDate
                    // The new dialog is built from the activity's selectedDate, backupPaths and
                    // era as they are at this moment.
                    activity.dialog = Dialogs.showActionListDialog(
                        dialog,
                        activity,
                        layoutInflater,
                        dateSet,
                        activity.backupPaths,
                        activity.era,
                        TappableMenuBridge.BANNER
                    )
                    return
                }
                is Resume2 -> {
                    return
                }
                is Pause -> {
                    activity.dismissDialogs()
                    activity.showBanner(2132018651)
                    return
                }
                is Resume -> {
                    // Closes both the dialog and the progress dialog before the timer is started
                    // with true; Stop calls the same method with false.
                    activity.dialog?.dismiss()
                    activity.progressController?.dismiss()
                    activity.startTimer(true)
                    return
                }
                is Stop -> {
                    activity.startTimer(false)
                    return
                }
                is Sync -> {
                    activity.progressController?.dismiss()
                    activity.showBanner(2132018454)
                    return
                }
                is Retry -> {
                    activity.dismissDialogs()
                    activity.showBanner(2132017839)
                    return
                }
                is Restart -> {
                    activity.dismissDialogs()
                    // The progress dialog is recreated rather than reused, and
                    // updateUntitledDialogMessage receives the new instance together with 3000L.
                    activity.progressController = DialogBuilder(activity).createDialog()
                    activity.progressController?.show()
                    activity.progressController?.let { Dialogs.updateUntitledDialogMessage(it, activity, 2132019786, 3000L) }
                    return
                }
                is Reload -> {
                    activity.dismissDialogs()
                    activity.dialog?.dismiss()
                    // Reload and Lock2 build the same spinner dialog from backupPaths, after
                    // dismissing the other dialogs and the current one.
                    activity.dialog = Dialogs.showBulletListDialog(
                        ItemScanRowBinding.inflateSpinner(activity.getLayoutInflater()),
                        activity,
                        activity.getLayoutInflater(),
                        activity.backupPaths,
                        TappableMenuBridge.SPINNER
                    )
                    return
                }
                is Lock2 -> {
                    activity.dismissDialogs()
                    activity.dialog?.dismiss()
                    activity.dialog = Dialogs.showBulletListDialog(
                        ItemScanRowBinding.inflateSpinner(activity.getLayoutInflater()),
                        activity,
                        activity.getLayoutInflater(),
                        activity.backupPaths,
                        TappableMenuBridge.SPINNER
                    )
                    return
                }
                is UpdateAlert -> {
                    activity.dismissDialogs()
                    activity.progressController = DialogBuilder(activity).createDialog()
                    activity.progressController?.show()
                    // The field is a mutable property, so it is copied to a local to allow the
                    // null check and the smart cast before it is passed on.
                    val dialog = activity.progressController
                    if (dialog != null) {
                        Dialogs.updateDialogMessage(dialog, activity, 2132019997, 2132020002, null, AlertActions.DEFAULT)
                    }
                    return
                }
                is ErrorState2 -> {
                    // Clears the compose box and closes any progress dialog that is still open.
                    activity.binding.composeText.clearText()
                    activity.progressController?.dismiss()
                    return
                }
                is StartLoading -> {
                    // sending only chooses the dialog title.
                    val messageRes = if (effect.sending) {
                        2132019787
                    } else {
                        2132019863
                    }
                    activity.progressController?.dismiss()
                    // The dialog shows a progress indicator and cannot be cancelled, so it stays
                    // up until a later effect dismisses it. For example, StartLoading(true) uses
                    // the first title and StartLoading(false) uses the second.
                    val dialog = DialogBuilder(activity)
                    dialog.progressVisible = true
                    dialog.cancelable = false
                    dialog.titleRes = messageRes
                    activity.progressController = dialog.createDialog()
                    activity.progressController?.show()
                    return
                }
                is GoToPatientCardNav -> {
                    val intent = Intent(activity, PatientInfoActivity::class.java)
                    IntentExtras.attach(activity.getMaintenanceId(), intent)
                    // IntentExtrasAction receives PatientIntentExtras built from the effect's
                    // patientId and 1, and applies them to the intent.
                    IntentExtrasAction(false, PatientIntentExtras(effect.patientId, 1), 0).invoke(intent)
                    activity.startActivity(intent)
                    return
                }
                is GoToSendAttachment -> {
                    // The current draft text goes along with the patient id and the absolute file
                    // path, and the result returns through fileLauncher.
                    val text = activity.binding.composeText.text
                    val intent = Intent(activity, MessageAttachmentSendActivity::class.java)
                    IntentExtras.attach(activity.getMaintenanceId(), intent)
                    intent.putExtra("EXTRA_PATIENT_ID", effect.patientId)
                    intent.putExtra("EXTRA_MESSAGE", text)
                    intent.putExtra("EXTRA_FILE_PATH", effect.file.getAbsolutePath())
                    activity.fileLauncher.launch(intent)
                    return
                }
                is GoToVideo -> {
                    activity.progressController?.dismiss()
                    // Any open progress dialog is closed before the video is handed to
                    // VideoOpener.
                    VideoOpener.open(activity, effect.userMessage)
                    return
                }
                is GoToDrawOnPictureFile -> {
                    val text = activity.binding.composeText.text
                    val intent = Intent(activity, DrawOnPictureActivity::class.java)
                    IntentExtras.attach(activity.getMaintenanceId(), intent)
                    // The picture is passed as an Image2 built from the patient id and the file,
                    // together with the draft text; the result also returns through fileLauncher.
                    intent.putExtra("com.h43.jalrarix.ui.previous.PICTURE_KEY", Image2(effect.patientId, effect.file))
                    intent.putExtra("EXTRA_MESSAGE", text)
                    activity.fileLauncher.launch(intent)
                    return
                }
                is GoToAttachmentDetail -> {
                    val intent = Intent(activity, MessageAttachmentActivity::class.java)
                    IntentExtras.attach(activity.getMaintenanceId(), intent)
                    val messageId = activity.patientId
                    // ExtrasInitializer receives the effect's message id widened to Long and the
                    // activity's patientId, which is held here in the local named messageId.
                    IntentExtrasAction(false, ExtrasInitializer(effect.messageId.toLong(), messageId), 0).invoke(intent)
                    activity.startActivity(intent)
                    return
                }
                is GoToQuickReplies -> {
                    val intent = Intent(activity, QuickReplyActivity::class.java)
                    IntentExtras.attach(activity.getMaintenanceId(), intent)
                    intent.putExtra("com.h43.jalrarix.ui.message.PATIENT_ID", effect.patientId)
                    // Quick replies are opened through photoLauncher, so the chosen reply arrives
                    // in that launcher's callback.
                    activity.photoLauncher.launch(intent)
                    return
                }
                is AddQuickReply -> {
                    // Adds the template as a line to the existing compose text instead of
                    // replacing it.
                    TextUtils2.appendLine(activity.binding.composeText, effect.template)
                    return
                }
                is NoMessage -> {
                    // Both tints are resolved from the current theme attributes, so the
                    // empty-state icon follows the active theme.
                    val iconColor = ThemeColors.resolveColor(activity.getTheme(), 2130968970)
                    val iconBg = ThemeColors.resolveColor(activity.getTheme(), 2130969796)
                    activity.binding.emptyIcon.setImageTintList(ColorStateList.valueOf(iconColor))
                    activity.binding.emptyIcon.setBackgroundTintList(ColorStateList.valueOf(iconBg))
                    activity.binding.emptyIcon.setImageResource(2131231127)
                    // The effect's no4 and no5 fill the placeholders of the format string, in that
                    // order.
                    val title = String.format(activity.getString(2132017693), effect.no4, effect.no5)
                    activity.binding.emptyText.setText(title)
                    // The empty group becomes visible and the list is hidden, so only one of the
                    // two is on screen.
                    activity.binding.emptyGroup.setVisibility(0)
                    (activity.binding.recyclerView).isVisible = false
                    return
                }
                is PauseAudioMessage -> {
                    val player = activity.networkMonitor
                    // Pause applies only when the player's current message matches, so an event
                    // for another message does not stop playback. For example, with currentId 7,
                    // an effect for id 3 is ignored.
                    if (player.currentId == effect.audioMessageId) {
                        player.pause()
                    }
                    return
                }
                is SeekAudioMessage -> {
                    val player = activity.networkMonitor
                    // The same id check applies to seeking; positionMs is passed on unchanged.
                    if (player.currentId == effect.audioMessageId) {
                        player.seekTo(effect.positionMs)
                    }
                    return
                }
                is PlayAudioMessage -> {
                    // No id check is needed here, because load gives the player the attachment,
                    // name and position to play.
                    activity.networkMonitor.load(effect.attachment, activity, effect.name, effect.position)
                    return
                }
                is SaveState -> {
                    activity.progressController?.dismiss()
                    val b = DialogBuilder(activity)
                    b.titleRes = 2132020001
                    b.messageRes = 2132019999
                    b.positiveTextRes = 2132019998
                    // The positive button runs MessageDoctorAction(activity, 11), and the close
                    // control is shown as well.
                    b.positiveAction = MessageDoctorAction(activity, 11)
                    b.closeVisible = true
                    b.setIcon(2131231153, null, null)
                    activity.progressController = b.createDialog()
                    activity.progressController?.show()
                    return
                }
                is OpenLinks -> {
                    // Tries each link in turn until one of them can be opened.
                    for (link in effect.image) {
                        val response = Uri.parse(link)
                        val opened = Ref.BooleanRef()
                        // opened starts as true for each link, and only the lambda given to
                        // ErrorHandler.handle sets it to false, so the loop stops after the first
                        // link that leaves it true.
                        opened.element = true
                        val intent = Intent(Intent.ACTION_VIEW, response)
                        // The browser application id extra carries this app's package name, which
                        // lets a browser reuse one window for links from this app.
                        intent.putExtra("com.android.browser.application_id", activity.getPackageName())
                        val error = try {
                            activity.startActivity(intent)
                            null
                        } catch (unused: ActivityNotFoundException) {
                            // A missing handler does not escape the loop; it becomes
                            // BrowserFallback, which is passed to ErrorHandler.handle.
                            BrowserFallback
                        }
                        ErrorHandler.handle(error, { opened.element = false })
                        if (opened.element) {
                            break
                        }
                    }
                    return
                }
            }
}
            1 -> {
val args = p1 as String
val viewModel = activity.viewModel
// The settings repository is cleared and the loading effect is posted before the upload coroutine
// starts.
viewModel.settingsRepository.clear()
viewModel.postEvent(StartLoading(true))
// The coroutine runs in viewModelScope, so it outlives this call, and its Job is kept in
// uploadJob.
viewModel.uploadJob = viewModel.viewModelScope.launch {
    viewModel.dispatchResult(args)
}
KeyboardHelper.hideSoftInput(activity)
            }
            2 -> {
val effect = p1 as PatientAppBar
val image = effect.image
// A null image falls back to a fixed drawable; otherwise ImageLoader loads the image into the app
// bar.
if (image != null) {
    ImageLoader.load(activity.binding.appBar, image, null)
} else {
    activity.binding.appBar.setImageResource(2131231083, false)
}
activity.binding.appBar.setLabel(effect.fullName)
// Tapping the label runs action 4 and tapping the image runs action 5.
activity.binding.appBar.setOnLabelClicked(MessageDoctorAction(activity, 4))
activity.binding.appBar.setOnImageClicked(MessageDoctorAction(activity, 5))
            }
            else -> {
val effect = p1 as File
// Any other kind treats the value as a File; the open dialog is closed before the view model
// attaches the file.
activity.dialog?.dismiss()
activity.viewModel.attachFile(effect)
            }
        }
    }
}
