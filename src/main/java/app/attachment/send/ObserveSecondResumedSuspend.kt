/*
 * Restarts the result-flow collection each time the activity is RESUMED, cancels it when it leaves
 * that state, and suspends until destroyed.
 */
package app.attachment.send

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity

suspend fun observeSecondResumedSuspend(activity: MessageAttachmentSendActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeSecondFlowSuspend(activity)
    }
}
