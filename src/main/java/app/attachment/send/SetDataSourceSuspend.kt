package app.attachment.send

import android.net.Uri
import app.util3.MediaHelper
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity

// Prepares the player for the attachment and restores the saved position, if any.
suspend fun setDataSourceSuspend(activity: MessageAttachmentSendActivity, uri: Uri) {
    activity.lifecycleHelper.setDataSource(activity, uri)
    MediaHelper.prepareSuspending(activity.lifecycleHelper)
    // The seek happens only after prepare completes, and it is skipped when no position was saved.
    val progress = activity.getViewModel().result.value.progressMs
    if (progress != null) {
        // toInt wraps positions beyond Int.MAX_VALUE milliseconds.
        activity.lifecycleHelper.seekTo(progress.toInt())
    }
    activity.getViewModel().clearSending()
}
