package com.h43.jalrarix.utils.crashlytics

import app.errors.ErrorReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's entry to Firebase Crashlytics: breadcrumb messages and non-fatal exceptions.
 */
open class CrashlyticsWrapper : ErrorReporter {

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun report(error: Throwable) {
        recordException(error)
    }
}
