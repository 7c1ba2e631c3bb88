package app.util3

import android.content.Context
import android.net.Uri

/**
 * Builds the Uri a playlist player plays a raw resource (video or sound) of the app from.
 */
object MediaSourceFactory {
    @JvmStatic
    fun buildUri(context: Context, resId: Int): Uri =
        Uri.parse("android.resource://" + context.packageName + "/" + resId)

    @JvmStatic
    fun fromRawResource(context: Context, resId: Int): Uri = buildUri(context, resId)

    @JvmStatic
    fun create(context: Context, resId: Int): Uri = buildUri(context, resId)
}
