package image.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import app.layout.Dimension
import app.layout.Orientation
import app.layout.PixelDimension
import app.view.AttachStateListener
import http.headers.HeaderList
import resources.cache.UnreachableBranchException
import java.io.Closeable
import java.io.File
import java.util.ArrayList

/**
 * False for any non-file scheme, or when the last path segment is missing or differs from
 * "android_asset".
 */
internal val Uri.isAndroidAssetUri get() =
    scheme == ContentResolver.SCHEME_FILE &&
        pathSegments.lastOrNull() == "android_asset"

/**
 * Returns the cache directory for the specified context, creating it if needed.
 *
 * @throws IllegalStateException If [Context.getCacheDir] returns `null`.
 */
internal val Context.safeCacheDir: File get() =
    (cacheDir ?: error("cacheDir == null")).apply { mkdirs() }

/** A header list without any entries. */
internal val EMPTY = HeaderList(ArrayList<String>(20).toTypedArray())

internal val ALLOWED_CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

internal val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

/** Closes this, rethrowing runtime exceptions and ignoring checked ones. */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        // RuntimeException is caught first because it is also an Exception; without this clause it
        // would be swallowed too.
        throw e
    } catch (e: Exception) {}
}

/** Resolves the MIME type from the file extension of [url], ignoring fragment and query. */
internal fun MimeTypeMap.getMimeType(
    url: String?
): String? {
    // Null, empty or whitespace-only input returns null without a lookup.
    if (url.isNullOrBlank()) return null
    // Example: "a/b/photo.jpg?s=1#top" becomes "photo.jpg", then "jpg". A name without a dot
    // passes "" to the lookup.
    return url
        .substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
        .substringAfterLast('.', "")
        .let(this::getMimeTypeFromExtension)
}

/** Get (or create) the [AttachStateListener] associated with this view. */
internal fun View.getRequestManagerTag(): AttachStateListener {
    // 2131427651 is the view tag key holding the listener
    return getTag(2131427651) as? AttachStateListener
        ?: synchronized(this) {
            // Reads the tag again under the lock so two threads never both create and register a
            // listener on the same view.
            getTag(2131427651) as? AttachStateListener
                ?: AttachStateListener().apply {
                    addOnAttachStateChangeListener(this)
                    setTag(2131427651, this)
                }
        }
}

/**
 * Convert this [Dimension] to pixels; without a pixel size the result is
 * [Int.MIN_VALUE] or [Int.MAX_VALUE] depending on [orientation].
 */
internal fun Dimension.toPx(orientation: Orientation): Int {
    return when (this) {
        is PixelDimension -> px
        else -> {
            // Depends on Orientation's declaration order: reordering its entries swaps the two
            // limits, and any third entry throws.
            when (orientation.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw UnreachableBranchException(false)
            }
        }
    }
}
