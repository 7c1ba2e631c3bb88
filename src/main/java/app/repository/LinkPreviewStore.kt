package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import preview.LinkPreview

/**
 * Fetches the page behind a link and reads its preview fields; null when the page can't be had.
 */
open class LinkPreviewStore {
    open suspend fun getLinkPreview(url: String): LinkPreview? = withContext(Dispatchers.IO) {
        try {
            LinkPreview(Jsoup.connect(url).get(), url)
        } catch (e: java.io.IOException) {
            null
        }
    }
}
