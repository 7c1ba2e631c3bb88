/*
 * Builds image cache keys from Uris; android.resource Uris get the current night-mode bits
 * appended, so day and night variants of a resource are cached separately.
 */
package app.image.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.view.LoaderContext

class ResourceUriKeyGenerator : CacheKeyFactory {
    override fun toCacheKey(data: Any, loaderContext: LoaderContext): String {
        // Data that is not a Uri throws ClassCastException.
        val uri = data as Uri

        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uriString = uri.toString()
            val uiMode = loaderContext.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            // Include night mode info in the cache key.
            "$uriString-$uiMode"
        } else {
            uri.toString()
        }
    }
}
