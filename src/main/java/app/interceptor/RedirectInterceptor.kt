/*
 * Watches responses from the base host for HTTP 303. On a 303 it parses the body as a redirect,
 * maps it to a PlatformRedirect, and hands it to the BaseUrlUpdater along with the request's
 * Cookie header. The response itself is always returned as received.
 */
package app.interceptor

import app.sync.BaseUrlUpdater
import app.auth2.RedirectResponseParser
import app.util3.ApiErrorMapper
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.coroutines.EmptyCoroutineContext

class RedirectInterceptor(val resolver: BaseUrlUpdater, url: HttpUrl) : BaseUrlInterceptor(url) {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // takeIf yields null, skipping the redirect handling, unless the host matches and the
        // status is exactly 303.
        request.takeIf {
            if (request.url.host == url.host) {
                response.code == 303
            } else false
        }?.also {
            // string() reads the whole body; a null body skips everything below.
            response.body?.string()?.also {
                RedirectResponseParser.parseRedirect(it).also {
                    val body = ApiErrorMapper.toPlatform(it)
                    val cookie = request.header("Cookie")
                    // A redirect is acted on only when the request carried a Cookie header.
                    cookie?.also {
                        // runBlocking holds this network thread until updateBaseUrl finishes, so
                        // the update has completed before the response is returned.
                        runBlocking(EmptyCoroutineContext) {
                            RedirectRequestCoroutine(this@RedirectInterceptor, cookie, body).run()
                        }
                    }
                }
            }
        }
        return response
    }
}
