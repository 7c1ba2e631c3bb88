/*
 * Wraps an OkHttp response body so that each read from its source reports the running byte count
 * and the body's declared length to the ProgressCallback, while content type and length pass
 * straight through.
 */
package app.interceptor

import app.progress.ProgressCallback
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Passes a response body through and tells the callback how many of its bytes have been read. */
class CacheResponseBody(private val body: ResponseBody, private val callback: ProgressCallback) : ResponseBody() {

    /**
     * Built lazily on the first source() call and then reused, so all reads share one bytesRead
     * counter and progress keeps adding up.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // A read of -1 marks the end of the stream and is neither counted nor reported.
                if (read != -1L) {
                    bytesRead += read
                    callback.onProgress(bytesRead, body.contentLength())
                }
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
