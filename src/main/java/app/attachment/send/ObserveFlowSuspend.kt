/*
 * Collects the view model's sending flow, passing each value to DbDoctor with index 0.
 */
package app.attachment.send

import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity

suspend fun observeFlowSuspend(activity: MessageAttachmentSendActivity) {
    val viewModel = activity.getViewModel()
    viewModel.sending.collect(DbDoctor(activity, 0))
}
