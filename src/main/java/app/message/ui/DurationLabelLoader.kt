/*
 * A suspending block that asks the MessageDoctorActivity's view model to download the contact's
 * attachment. When a size comes back, it formats that size into a summary label together with the
 * messages string. It then binds the label, the image source, the attachment file type and a
 * dispatcher into the message cell.
 */
package app.message.ui

import app.dispatch2.LambdaDispatcher
import app.events.Contact
import app.util3.TraceUtils
import app.util3.bindMessageCell
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui_kit.MessageCell
import images.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DurationLabelLoader(
    val contact: Contact,
    val holder: MessageDetailViewHolder,
    val messages: String,
    val messageCell: MessageCell,
    val imgSource: ImageSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    suspend fun run() {
        val id = contact.attachmentUrl
        // The cast throws if the holder's listener target is not a MessageDoctorActivity.
        val viewModel = holder.listener3.target as MessageDoctorActivity
        val size = viewModel.viewModel.downloadAttachment(id)
        // A null size leaves the cell untouched.
        if (size != null) {
            val itemView = holder.itemView
            val context = itemView.context
            val sizeLabel = TraceUtils.formatFileSize(size)
            val labelText = String.format(
                context.getString(
                    R.string.profile_detail_message_summary,
                    messages,
                    sizeLabel
                )
            )

            val listener = contact.attachmentFileType
            val cb = LambdaDispatcher(6, holder)
            bindMessageCell(messageCell, imgSource, listener, labelText, cb)
        }
    }

    /** Run as MessageDetailViewHolder's launch block: loads the label. */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
