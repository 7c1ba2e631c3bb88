package app.net

import app.network2.ProgressRequestBody
import okhttp3.RequestBody
import java.io.File

/** A file as a request body whose upload progress (in percent) goes to [onProgress]. */
fun FilePart(file: File, onProgress: (Any?) -> Any?): RequestBody = ProgressRequestBody(file) { onProgress(it) }
