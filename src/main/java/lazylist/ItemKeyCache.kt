/*
 * Caches one PipelineBody per item key, along with the composable content built for it. getContent
 * reuses an entry only while its index and content type match and otherwise replaces it.
 * getContentType answers from the cache first, then from the item provider.
 */
package lazylist

import androidx.compose.runtime.Composable
import app.flow.ComposeContentLambda
import runtime.ContentStateHolder
import state.SlotTable

class ItemKeyCache(val slotTable: SlotTable, val itemProvider: () -> ApiMappersKt) {
    /**
     * Entries are replaced under the same key and never removed here.
     */
    val cache = mutableMapOf<Any?, PipelineBody>()

    fun getContent(key: Any?, index: Int, contentType: Any?): @Composable () -> Unit {
        val cached = cache[key]
        // A cached entry is reused only while its index and content type are unchanged.
        if (cached != null && cached.index == index && cached.contentType == contentType) {
            // The built holder is stored on the entry, so later calls return the same instance.
            cached.content?.let { return it }
            return ContentStateHolder(
                ComposeContentLambda(cached.owner, 15, cached),
                1403994769,
                true
            ).also { composeContentHolder ->
                cached.content = composeContentHolder
            }
        }
        // A stale or missing entry is overwritten, which drops any content built for the old one.
        val item = PipelineBody(this, index, key, contentType)
        cache[key] = item
        item.content?.let { return it }
        return ContentStateHolder(
            ComposeContentLambda(this, 15, item),
            1403994769,
            true
        ).also { composeContentHolder ->
            item.content = composeContentHolder
        }
    }

    fun getContentType(key: Any?): Any? {
        if (key == null) return null
        val item = cache[key]
        if (item != null) {
            return item.contentType
        } else {
            val itemProvider = itemProvider()
            // An index of -1 means the provider lacks the key, so null is returned.
            val itemIndex = itemProvider.indexOf(key)
            if (itemIndex != -1) {
                return itemProvider.contentTypeAt(itemIndex)
            }
        }
        return null
    }
}
