/*
 * For requests to the configured base host, reads the ApiVersion annotation from the Retrofit
 * method that built the call and, for Version.V2, rewrites the URL so its path gains a "/v2"
 * prefix. Requests to other hosts go on unchanged.
 */
package app.interceptor

import retrofit2.Invocation as MethodTag
import app.annotation.ApiVersion
import app.annotation.Version
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ApiVersionInterceptor(url: HttpUrl) : BaseUrlInterceptor(url) {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Only the base host is versioned. A request with no Invocation tag or no annotation
        // yields a null version and is rebuilt with its URL unchanged.
        if (request.url.host == url.host) {
            val version = request.tag(MethodTag::class.java)?.method()
                ?.getAnnotation(ApiVersion::class.java)?.version
            val builder = request.newBuilder()
            if (version == Version.V2) {
                val url = request.url
                val scheme = url.scheme
                val encodedPath = url.encodedPath
                val query = url.encodedQuery?.let { "?${url.encodedQuery}" }.orEmpty()
                val host = url.host

                builder.url("$scheme://$host:${url.port}/v2$encodedPath$query")
            }
            request = builder.build()
        }

        return chain.proceed(request)
    }
}
