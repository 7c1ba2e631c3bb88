/*
 * Suspending block that fills a media message cell's attachment label. It asks the message
 * fragment's presenter for a number for the attachment URL, formats it as a file size and joins it
 * with the given duration in the attachment_label string. It then binds the cell with an image
 * source, the attachment file type, that text and a click action. When the presenter returns null,
 * the cell is left untouched.
 */
package app.message.ui

import app.data.AttachmentFileType
import app.di.Generic
import images.ImageSource
import app.util3.ColorAndMacUtils
import app.util3.TraceUtils
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui_kit.MessageCell
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DurationLabelLoader2(
    private val item: Generic,
    private val holder: MediaMessageHolder,
    private val duration: String,
    private val cell: MessageCell,
    private val labelTarget: AttachmentFileType
) : suspend (CoroutineScope) -> Unit {

    suspend fun load() {
        val attachmentUrl = item.attachmentUrl
        val imageLoader = holder.imageLoader
        val fragment = imageLoader.target as MessageFragment
        val presenter = fragment.presenter
        // A null result skips all of the binding below, so the label only appears once this value
        // exists.
        val number = presenter.calculateDelay(attachmentUrl)
        if (number != null) {
            val longValue = number.toLong()
            val context = this.holder.itemView.context
            val size = TraceUtils.formatFileSize(longValue)
            val text = String.format(context.getString(R.string.attachment_label, duration, size))
            // The image source carries the item's auth along with its URL.
            val imageSource = ImageSource(item.attachmentUrl, item.auth)
            // This two-argument action has kind 2, so tapping the bound cell clears dialogs and
            // shows the common error banner.
            val clickAction = AttachmentClickAction(item, holder)
            ColorAndMacUtils.bindMessageCell(cell, imageSource, labelTarget, text, clickAction)
        }
    }

    /** The form MediaMessageHolder builds it in, as a launch block (the continuation is the launcher's). */
    constructor(
        item: Generic,
        holder: MediaMessageHolder,
        duration: String,
        cell: MessageCell,
        labelTarget: AttachmentFileType,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(item, holder, duration, cell, labelTarget)

    /** Run as MediaMessageHolder's launch block: loads the label. */
    override suspend fun invoke(scope: CoroutineScope) = load()
}
