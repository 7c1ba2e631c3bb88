package app.network2

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * A file sent as a request body; after each chunk is written, onProgress gets the percentage of
 * the file sent so far.
 */
class ProgressRequestBody(private val file: File, private val onProgress: (Int) -> Unit) : RequestBody() {
    override fun contentType(): MediaType? = URLConnection.guessContentTypeFromName(file.name)?.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        var written = 0L
        file.source().use { source ->
            val buffer = Buffer()
            while (true) {
                val read = source.read(buffer, 8192)
                if (read == -1L) break
                sink.write(buffer, read)
                written += read
                onProgress(if (total > 0) (written * 100 / total).toInt() else 100)
            }
        }
    }
}
