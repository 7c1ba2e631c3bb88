/*
 * Android resource helpers: waiting on a future, a cached instant-app check, and turning a
 * drawable resource id into a Compose painter. The instant-app check keeps its answer in the two
 * top-level variables and runs under a lock, so both are read and updated together. The painter
 * path first resolves the id to a TypedValue through the shared resource-id cache. If that value's
 * string ends in .xml it parses a vector drawable; otherwise it decodes a bitmap.
 */
@file:JvmName("ResourceUtils")

package resources

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.res.loadVectorResourceInner
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import photo.ScanItem
import util.StateChecks
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Application context that cachedIsInstantApp was computed for; isInstantApp sets both together.
 */
var cachedAppContext: Context? = null

var cachedIsInstantApp: Boolean? = null

/** Waits for the specified future to complete. */
@Throws(ExecutionException::class)
fun waitForFuture(f: Future<*>) {
    StateChecks.checkState(
        f,
        "Future was expected to be done: %s",
        f.isDone,
    )

    var interrupted = false
    try {
        // After an interrupt, get() is called again rather than giving up; the interrupt is only
        // recorded and restored in the finally block.
        while (true) {
            try {
                f.get()
                break
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            // Restore the interrupt flag, also when get() throws.
            Thread.currentThread().interrupt()
        }
    }
}

@Synchronized
fun isInstantApp(context: Context): Boolean {
    val appContext = context.applicationContext
    val ctx = cachedAppContext
    // The cached answer is reused only for the very same application context object, compared by
    // reference.
    if (ctx != null && cachedIsInstantApp != null && ctx === appContext) {
        return cachedIsInstantApp!!
    }
    // Clearing first means that if the package manager call throws, no stale answer stays paired
    // with the old context.
    cachedIsInstantApp = null
    val isInstantApp = appContext.packageManager.isInstantApp
    cachedIsInstantApp = isInstantApp
    cachedAppContext = appContext
    return isInstantApp
}

@Composable
public fun painterResource(id: Int): Painter {
    // Load resources
    val context = LocalContext.current
    // Read only so this composable recomposes when the configuration changes.
    LocalConfiguration.current
    val resources = context.resources
    val resourceIdCache = LocalResourceIdCache.current
    // Resolve the resource value once per id and cache it.
    val value = synchronized(resourceIdCache) {
        // Lookup and insert happen under the cache's lock, so each id is resolved with getValue at
        // most once per cache.
        var typedValue = resourceIdCache.resIdPathMap[id]
        if (typedValue == null) {
            typedValue = TypedValue()
            resources.getValue(id, typedValue, true)
            resourceIdCache.resIdPathMap.put(id, typedValue)
        }
        typedValue
    }
    val key = value.string
    // A string such as a path ending in .xml takes the vector branch; a .png path or a null string
    // takes the bitmap branch.
    if (key != null && key.endsWith(".xml")) {
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val imageVectorCache = LocalImageVectorCache.current
        // Keyed by theme and id, so the same id under another theme is parsed again.
        val cacheKey = ImageVectorCache.Key(theme, id)
        var imageVectorEntry = imageVectorCache[cacheKey]
        if (imageVectorEntry == null) {
            val xml = resources.getXml(id)
            // Skip ahead to the first start tag.
            var next = xml.next()
            while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                next = xml.next()
            }
            // Reaching END_DOCUMENT first means the XML holds no element at all.
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a root tag named vector is accepted; other XML drawables are rejected.
            if (xml.name != "vector") {
                throw IllegalArgumentException(
                    "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP",
                )
            }
            imageVectorEntry = loadVectorResourceInner(theme, resources, xml, changingConfigurations)
            imageVectorCache[cacheKey] = imageVectorEntry
        }
        return rememberVectorPainter(imageVectorEntry.imageVector)
    } else {
        val theme = context.theme
        // The bitmap is decoded again only when the key string, id or theme changes.
        val imageBitmap = remember(key, id, theme) {
            try {
                (resources.getDrawable(id, null) as BitmapDrawable).bitmap.asImageBitmap()
            } catch (e: Exception) {
                // Any failure is rethrown with the resource's string in the message, including a
                // drawable that is not a BitmapDrawable.
                throw ResourceResolutionException("Error attempting to load resource: $key", e)
            }
        }
        return BitmapPainter(imageBitmap)
    }
}
