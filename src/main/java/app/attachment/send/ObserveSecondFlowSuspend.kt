/*
 * Collects the view model's result flow, passing each value to DbDoctor with index 1.
 */
package app.attachment.send

import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity

suspend fun observeSecondFlowSuspend(activity: MessageAttachmentSendActivity) {
    val viewModel = activity.getViewModel()
    viewModel.result.collect(DbDoctor(activity, 1))
}
