/*
 * Message view holder that adds a link preview to its cell. bind first shows the earliest cached
 * preview for the cell's links. It then starts a background load on the given dispatcher that
 * shows the first preview to load, replacing the cached one. recycle cancels that load through
 * linkJob, and showPreview picks the image, text and link and routes image taps to a ClickAction.
 */
package app.message.ui

import app.actions.ClickAction
import app.dispatch.CallbackAdapter
import app.events.Marker
import images.ImageSource as RemoteImage
import preview.LinkPreview
import app.sync.LinkPreviewCache
import com.h43.jalrarix.ui_kit.MessageCell
import com.h43.jalrarix.ui_kit.setOnImageClicked
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LinkPreviewHandler(
    private val messageHolder: MessageRowBinding,
    private val previewSource: LinkPreviewCache,
    private val scope: CoroutineScope,
    listener: CallbackAdapter,
    isOutgoing: Boolean,
    private val dispatcher: CoroutineDispatcher
) : BaseMessageViewHolder(messageHolder, listener, isOutgoing) {

    /**
     * Latest background load started by bind; it is replaced on each bind that finds links, and
     * recycle cancels it.
     */
    private var linkJob: Job? = null

    /** The list's click callbacks (the holder's listener). */
    val callbacks: CallbackAdapter get() = listener

    override fun bind(item: Marker) {
        super.bind(item)
        // takeIf turns an empty list into null, so a cell without links does neither the cache
        // lookup nor the load.
        val links = (messageHolder.content as MessageCell).links.takeIf { it.isNotEmpty() }
        if (links != null) {
            // Show the first cached preview, if any link has one
            val previewResponse = links.firstNotNullOfOrNull { link -> previewSource.cache.get(link) }
            if (previewResponse != null) {
                showPreview(previewResponse)
            }
            linkJob = scope.launch(dispatcher) {
                val linkPreview = links.firstNotNullOfOrNull { previewSource.loadLinkPreview(it) }
                if (linkPreview != null) {
                    showPreview(linkPreview)
                }
            }
        }
    }

    override fun recycle() {
        super.recycle()
        // Cancelling keeps a load still running for the previous item from calling showPreview on
        // this holder after recycle.
        linkJob?.cancel()
    }

    /** The first preview that loads for [urls], tried in order, as bind's background load does; null when none loads. */
    suspend fun fetchFirstPreview(urls: List<String>): LinkPreview? =
        urls.firstNotNullOfOrNull { previewSource.loadLinkPreview(it) }

    fun showPreview(preview: LinkPreview) {
        val previewCell = messageHolder.content as MessageCell
        val imageSource: RemoteImage?
        val isFavicon: Boolean
        // Image priority is imageUrl, then faviconUrl, then none, and a blank value counts as
        // missing; a blank imageUrl with a favicon set shows the favicon with isFavicon true.
        if (!preview.imageUrl.isNullOrBlank()) {
            imageSource = RemoteImage(preview.imageUrl)
            isFavicon = false
        } else if (!preview.faviconUrl.isNullOrBlank()) {
            imageSource = RemoteImage(preview.faviconUrl)
            isFavicon = true
        } else {
            imageSource = null
            isFavicon = false
        }
        val isVideo = preview.type?.startsWith("video") == true
        val url = preview.url
        val text = preview.title ?: url
        // Video previews pass no url and never flag a favicon; a null title still falls back to
        // the url.
        if (isVideo) {
            previewCell.setPreview(imageSource, text, null, false)
        } else {
            previewCell.setPreview(imageSource, text, url, isFavicon)
        }
        previewCell.setOnImageClicked(ClickAction(this, 14, preview))
    }
}
