/*
 * Runs observeFlowSuspend each time the activity reaches RESUMED and cancels that collection
 * whenever it drops below RESUMED.
 */
package app.attachment.send

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity

suspend fun observeResumedSuspend(activity: MessageAttachmentSendActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeFlowSuspend(activity)
    }
}
