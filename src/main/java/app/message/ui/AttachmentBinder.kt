/*
 * Shows a link preview in a message row's MessageCell. loadAttachments first shows the first URL
 * that the repository's cache already holds. It then launches a coroutine on the given dispatcher
 * that loads previews in list order and shows the first one found, so the loaded preview can
 * replace the cached one. showAttachment turns a LinkPreview into the cell's image, title and link
 * line, and routes image clicks to ActionHandler. The running load is held in loadJob, and unbind
 * cancels it.
 */
package app.message.ui

import app.dispatch.CallbackAdapter
import app.dispatch2.ActionHandler
import preview.LinkPreview
import app.sync.LinkPreviewCache
import images.ImageSource
import com.h43.jalrarix.ui_kit.MessageCell
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Abstract cell holder which renders a link attachment preview.
 */
abstract class AttachmentBinder(
    @JvmField val holder4: MessageRowBinding,
    @JvmField val repository: LinkPreviewCache,
    @JvmField val scope: CoroutineScope,
    @JvmField val callbacks: CallbackAdapter?,
    outgoing: Boolean,
    @JvmField val dispatcher: CoroutineDispatcher
) : MessageHolder(holder4, outgoing) {

    /**
     * Set by loadAttachments, and cancelled then cleared by unbind.
     */
    @JvmField
    var loadJob: Job? = null

    final override fun unbind() {
        super.unbind()
        loadJob?.cancel(null)
        loadJob = null
    }

    fun loadAttachments(urls: List<String?>) {
        // An empty list skips both the cache lookup and the coroutine.
        if (urls.isEmpty()) return
        // Show the first cached attachment, if any
        for (url in urls) {
            val attachment = repository.cache[url]
            if (attachment != null) {
                showAttachment(attachment)
                break
            }
        }
        // Example: for [a, b] with only b cached, b is shown at once; if loading a yields a
        // preview, that preview replaces b.
        loadJob = scope.launch(dispatcher) {
            val attachment = findFirstAttachment(urls)
            if (attachment != null) {
                showAttachment(attachment)
            }
        }
    }

    fun showAttachment(attachment: LinkPreview) {
        val cell = holder4.content as MessageCell

        val image: ImageSource?
        val isFavicon: Boolean
        // Blank counts as absent: the picture URL wins, the favicon is used only when there is no
        // picture URL, and with neither the cell gets no image.
        if (!attachment.getImageUrl().isNullOrBlank()) {
            image = ImageSource(attachment.getImageUrl())
            isFavicon = false
        } else if (!attachment.getFaviconUrl().isNullOrBlank()) {
            image = ImageSource(attachment.getFaviconUrl())
            isFavicon = true
        } else {
            image = null
            isFavicon = false
        }
        val isVideo = attachment.type?.startsWith("video") == true

        // Video previews get no link line and are never marked as favicon.
        if (isVideo) {
            val title = attachment.getTitle() ?: attachment.url
            cell.setPreview(image, title, null, false)
        } else {
            val title = attachment.getTitle() ?: attachment.url
            cell.setPreview(image, title, attachment.url, isFavicon)
        }
        cell.setOnImageClicked { ActionHandler(this, 9, attachment)() }
    }

    private suspend fun findFirstAttachment(candidates: List<String?>): LinkPreview? {
        // Tries candidates one at a time and stops at the first non-null result; returns null when
        // none load.
        for (candidate in candidates) {
            // A missing link has no preview to load.
            if (candidate == null) continue
            val attachment = repository.loadLinkPreview(candidate)
            if (attachment != null) {
                return attachment
            }
        }
        return null
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
