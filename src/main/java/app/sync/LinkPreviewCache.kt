/*
 * Looks up link previews by URL through a 50-entry LRU cache in front of a LinkPreviewStore. Hits
 * return at once and misses go to the store. Only non-null previews are cached, so a URL without a
 * preview is fetched again on every call.
 */
package app.sync

import android.util.LruCache
import app.di2.KodeinAwareImpl
import preview.LinkPreview
import app.repository.LinkPreviewStore
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

class LinkPreviewCache(kodein: KodeinAwareImpl) : KodeinAware {

    override val kodein: Kodein = kodein

    private val linkPreviewStore: LinkPreviewStore = kodein.instance()

    val cache = LruCache<String, LinkPreview>(50)

    suspend fun loadLinkPreview(url: String): LinkPreview? {

        val previewInCache = cache.get(url)

        if (previewInCache != null) {

            return previewInCache
        }

        val optionalPreview = linkPreviewStore.getLinkPreview(url)

        if (optionalPreview == null) {

            return null

        }

        cache.put(url, optionalPreview)

        return optionalPreview

    }

}
