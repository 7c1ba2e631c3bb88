package app.logging

import android.util.Log
import io.sentry.Sentry

/**
 * Logger of one class of the app: messages go to Logcat under the class's simple name, recorded
 * failures also to Sentry.
 */
open class ClinicLogger(val tag: String) {

    fun log(message: String) {
        Log.i(tag, message)
    }

    fun log(key: String, value: String) {
        Log.i(tag, "$key: $value")
    }

    fun log(throwable: Throwable) {
        Log.w(tag, throwable)
    }

    fun debug(message: String) {
        Log.d(tag, message)
    }

    /** debug with a lazily built message. */
    fun debug(message: () -> String) {
        Log.d(tag, message())
    }

    /** `logger += message` logs the message, as log(message) does. */
    operator fun plusAssign(message: String) {
        log(message)
    }

    fun v(message: () -> String) {
        Log.v(tag, message())
    }

    fun i(message: () -> String) {
        Log.i(tag, message())
    }

    fun d(section: String, message: () -> String) {
        Log.d(tag, "$section: ${message()}")
    }

    /** d with a plain message (the previous-scan gallery logs its photo set). */
    fun d(message: String) {
        Log.d(tag, message)
    }

    fun w(message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }

    fun w(message: () -> String) {
        Log.w(tag, message())
    }

    fun e(message: () -> String) {
        Log.e(tag, message())
    }

    fun record(throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
        Sentry.captureException(throwable)
    }

    companion object {
        @JvmStatic
        fun create(owner: Any): ClinicLogger = ClinicLogger(owner.javaClass.simpleName)
    }
}
