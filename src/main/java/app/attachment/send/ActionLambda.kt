/*
 * Runs one of several activity actions, chosen by caseIndex, when it is invoked as a no-argument
 * function. Case 0 posts a quick-replies event that carries the view model's messageId. Case 1
 * starts video playback in viewModelScope, case 2 sets result -1 and finishes, and case 3 cancels
 * the running send and posts SelectionState.FIRST. Case 4 reads the file and patient extras, and
 * any other index returns the patient id.
 */
package app.attachment.send

import androidx.lifecycle.viewModelScope
import app.events.GoToQuickReplies
import app.events.SelectionState
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity
import java.io.File
import kotlinx.coroutines.launch

class ActionLambda(
    private val activity: MessageAttachmentSendActivity,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = activity.getViewModel()
                viewModel.postEvent(GoToQuickReplies(viewModel.messageId))
                return Unit
            }
            1 -> {
                val viewModel = activity.getViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.playVideo()
                }
                return Unit
            }
            2 -> {
                activity.setResult(-1)
                activity.finish()
                return Unit
            }
            3 -> {
                val viewModel = activity.getViewModel()
                viewModel.sendJob?.cancel()
                viewModel.postEvent(SelectionState.FIRST)
                return Unit
            }
            4 -> {
                val path = activity.intent.getStringExtra("EXTRA_FILE_PATH")
                // If EXTRA_FILE_PATH is missing, checkNotNull throws IllegalStateException, while
                // a missing EXTRA_PATIENT_ID only yields -1, so the returned Pair always has an
                // int first.
                checkNotNull(path) {
                    "file path is required"
                }
                val file = File(path)
                val intExtra = activity.intent.getIntExtra("EXTRA_PATIENT_ID", -1)
                return Pair(intExtra, file)
            }
            else -> {
                return activity.getPatientId()
            }
        }
    }
}
