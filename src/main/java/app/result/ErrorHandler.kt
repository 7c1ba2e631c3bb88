package app.result

/** Runs onError when an attempt reported an error (a non-null error marker). */
object ErrorHandler {
    @JvmStatic
    fun handle(error: Any?, onError: () -> Unit) {
        if (error != null) onError()
    }
}
