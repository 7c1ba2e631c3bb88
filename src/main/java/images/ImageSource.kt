package images

import app.model.Auth
import app.util3.ImageShadowUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders

/**
 * A remote image that Glide loads with the account's authorization header; without an auth the
 * url is loaded as is. The cache key is the url, so the same image is cached once whatever the
 * header.
 */
class ImageSource @JvmOverloads constructor(url: String, auth: Auth? = null) :
    GlideUrl(url, headersOf(auth))

private fun headersOf(auth: Auth?): Headers {
    if (auth == null) return Headers.DEFAULT
    val builder = LazyHeaders.Builder()
    for ((name, value) in ImageShadowUtils.singletonMapOf(auth.credentials)) {
        builder.addHeader(name, value)
    }
    return builder.build()
}
