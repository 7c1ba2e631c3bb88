/*
 * Handles values from MessageFragment by kind. Kind 0 shows or hides the banner, 1 shows an error
 * alert and collects a MessageDisplayJob for a patient id, 2 sends a chosen file, and any other
 * kind dispatches a BaseScanStep. The steps open the draw-on-picture or attachment-send screens
 * through imagePickerLauncher, reopen the picker, show a video consent dialog, start video
 * recording, or show an unsupported-file dialog. Video runs in two steps: VIDEO_CONSENT shows the
 * dialog, whose positive action, MessageMenuAction kind 6, posts RECORD_VIDEO, which this handler
 * turns into the recorder launch.
 */
package app.message.ui

import android.content.Intent
import android.view.View
import app.attachment.ConstantUnitAction
import app.di.Navigable
import keyboard.KeyboardHelper
import app.dispatch6.IntentExtras
import app.events.BaseScanStep
import app.events.GoToDrawOnPicture2
import app.events.GoToSendAttachment2
import app.events.Image2
import app.events.ScanStep
import app.flow2.MessageDisplayJob
import ui.widgets.DialogBuilder
import app.ui3.BaseFragment2
import app.util3.Dialogs
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import com.h43.jalrarix.ui.video.RecordVideoActivity
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.ComposeText
import java.io.File

class MessageResultHandler(
    @JvmField val fragment: MessageFragment,
    @JvmField val kind: Int
) : (Any) -> Unit {

    /**
     * The argument type follows kind: Boolean, String, File or BaseScanStep; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(value: Any) { val owner = fragment; val arg = value; when (kind) {
        0 -> {
            val enabled = arg as Boolean
            (owner.binding?.banner as Banner?)?.setVisibility(if (enabled) View.VISIBLE else View.GONE)
            return Unit
        }

        1 -> {
            val patientId = arg as String
            val presenter = owner.presenter
            val view = presenter.scope as Navigable
            (view as MessageFragment).showAlert(R.string.fragment_text_error2)
            val job = MessageDisplayJob(presenter, patientId)
            (view as BaseFragment2).collectFlow { job() }
            // The keyboard is hidden after the job is handed off.
            KeyboardHelper.hideSoftInput(owner.requireActivity())
            return Unit
        }

        2 -> {
            val file = arg as File
            val dialog = owner.popupDialog
            if (dialog != null) {
                dialog.dismiss()
            }
            owner.getViewModel().sendFile(file)
            return Unit
        }

        else -> {
            val step = arg as BaseScanStep
            // The two file-carrying steps are matched by type and the rest by equality with
            // ScanStep constants; an unmatched step does nothing.
            if (step is GoToDrawOnPicture2) {
                val screen = owner
                val intent = Intent(screen.requireContext(), DrawOnPictureActivity::class.java)
                IntentExtras.putRequestCode(screen.requestCode(), intent)
                val binding = screen.binding
                // The draft text goes along as EXTRA_MESSAGE and is null when the binding or the
                // compose view is missing.
                val messageText = (binding?.composeText as ComposeText?)?.text
                val file = step.file
                // This screen gets an Image2 of the patient id and file, while the send screen
                // gets the id and the absolute path as separate extras.
                intent.putExtra("com.h43.jalrarix.ui.previous.PICTURE_KEY", Image2(step.patientId, file))
                intent.putExtra("EXTRA_MESSAGE", messageText)
                screen.imagePickerLauncher.launch(intent)
            } else if (step is GoToSendAttachment2) {
                val screen = owner
                val intent = Intent(screen.requireContext(), MessageAttachmentSendActivity::class.java)
                IntentExtras.putRequestCode(screen.requestCode(), intent)
                val binding = screen.binding
                val messageText = (binding?.composeText as ComposeText?)?.text
                val file = step.file
                intent.putExtra("EXTRA_PATIENT_ID", step.patientId)
                intent.putExtra("EXTRA_MESSAGE", messageText)
                intent.putExtra("EXTRA_FILE_PATH", file.absolutePath)
                screen.imagePickerLauncher.launch(intent)
            } else if (step == ScanStep.RELAUNCH_PICKER) {
                val alertDialog = owner.alertDialog
                // alertDialog holds one dialog at a time, so each step that shows a dialog or
                // opens the picker dismisses the current one first.
                if (alertDialog != null) {
                    alertDialog.dismiss()
                }
                owner.launchPicker()
            } else if (step == ScanStep.VIDEO_CONSENT) {
                val alertDialog = owner.alertDialog
                if (alertDialog != null) {
                    alertDialog.dismiss()
                }
                val builder = DialogBuilder(owner.requireContext())
                builder.titleRes = R.string.user_provides_consent_tips_title
                builder.messageRes = R.string.user_provides_consent_tips_text
                builder.positiveTextRes = R.string.user_provides_consent_button
                // Kind 6 posts ScanStep.RECORD_VIDEO.
                builder.positiveAction = MessageMenuAction(owner, 6)
                builder.closeVisible = true
                builder.setIcon(R.mipmap.ic_video_black, null, null)
                val dialog = builder.createDialog()
                owner.alertDialog = dialog
                dialog.show()
            } else if (step == ScanStep.RECORD_VIDEO) {
                val screen = owner
                val intent = Intent(screen.requireContext(), RecordVideoActivity::class.java)
                IntentExtras.putRequestCode(screen.requestCode(), intent)
                // Video recording uses its own launcher, separate from imagePickerLauncher.
                screen.videoRecordingFragment.launch(intent)
            } else if (step == ScanStep.UNSUPPORTED_FILE) {
                val alertDialog = owner.alertDialog
                if (alertDialog != null) {
                    alertDialog.dismiss()
                }
                // The dialog is created without text and shown, then updateDialogMessage fills in
                // its message from the processing strings.
                val created = DialogBuilder(owner.requireContext()).createDialog()
                owner.alertDialog = created
                created.show()
                val dialog = owner.alertDialog
                if (dialog != null) {
                    Dialogs.updateDialogMessage(dialog, owner.requireContext(),
                        R.string.fragment_text_processing1,
                        R.string.fragment_text_processing2,
                        null, ConstantUnitAction.THIRD)
                }
            } else if (step == ScanStep.LAUNCH_PICKER) {
                val alertDialog = owner.alertDialog
                if (alertDialog != null) {
                    alertDialog.dismiss()
                }
                // Handled the same way as RELAUNCH_PICKER.
                owner.launchPicker()
            }
            return Unit
        }
    } }
}
