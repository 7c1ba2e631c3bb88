/*
 * Like SystemHeadersInterceptor, one class acts as two interceptors chosen by type. A non-zero
 * type narrows the chain's write and read timeouts for this call only, using WriteTimeout and
 * ReadTimeout annotations on the Retrofit method behind the request. Type 0 leaves the request
 * alone and, for GET requests tagged with a ProgressCallback, replaces the response body with a
 * CacheResponseBody wrapping the original body and the callback.
 */
package app.interceptor

import retrofit2.Invocation as MethodTag
import app.timeout.ReadTimeout
import app.timeout.WriteTimeout
import app.progress.ProgressCallback
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A non-zero type applies per-method timeouts from annotations. Type 0 wraps the response body in
 * CacheResponseBody when the request carries a ProgressCallback tag.
 */
class TimeoutInterceptor(val type: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return when {
            type != 0 -> {
                var timeoutChain = chain
                val request = chain.request()
                // A request without an Invocation tag gives a null method, so both list entries
                // are null and the default timeouts stay in effect.
                val method = request.tag(MethodTag::class.java)?.method()

                val annotations = listOf(
                    method?.getAnnotation(WriteTimeout::class.java),
                    method?.getAnnotation(ReadTimeout::class.java)
                )

                // Null entries match neither branch and are skipped. The write timeout is applied
                // before the read timeout, and each call builds a new chain from the previous one.
                annotations.forEach { annotation ->
                    when (annotation) {
                        is WriteTimeout -> {
                            timeoutChain = timeoutChain.withWriteTimeout(
                                annotation.duration,
                                annotation.timeUnit
                            )
                        }

                        is ReadTimeout -> {
                            timeoutChain = timeoutChain.withReadTimeout(
                                annotation.duration,
                                annotation.timeUnit
                            )
                        }
                    }
                }

                // Proceeding through the adjusted chain makes the timeouts apply to this call
                // only, not to the shared client.
                timeoutChain.proceed(request)
            }
            else -> {
                // The request is sent first; the tag and method are checked only on the response
                // path.
                var response = chain.proceed(chain.request())
                chain.request().tag(ProgressCallback::class.java)?.also { tag ->
                    if (chain.request().method == "GET") {
                        // A null body leaves cacheResponseBody null, and the response is returned
                        // unchanged.
                        val cacheResponseBody = response.body?.let {
                            CacheResponseBody(it, tag)
                        }
                        if (cacheResponseBody != null) {
                            // Rebuilding keeps the status and headers and swaps in the wrapping
                            // body, so later reads of the body go through CacheResponseBody.
                            response = response.newBuilder()
                                .body(cacheResponseBody)
                                .build()
                        }
                    }
                }
                response
            }
        }
    }
}
