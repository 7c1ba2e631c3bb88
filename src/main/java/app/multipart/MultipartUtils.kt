package app.multipart

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The parts of a multipart request (a step upload's photo, its mobile report and form fields). */
object MultipartUtils {

    /** A file part under [name], sent with [filename]. */
    fun filePart(name: String, filename: String, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, filename, body)

    /** A plain form field. */
    fun formField(name: String, value: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, value)
}
