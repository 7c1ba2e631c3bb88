package support

import app.logging.ClinicLogger

/**
 * What every presenter (app.di.BasePresenter.presenter) shares from the app's Kodein: the
 * errors that its calls end with are recorded here.
 */
open class PresenterSupport {

    private val logger = ClinicLogger.create(this)

    /** Logs [error] and records it for the crash reports; the presenter carries on. */
    open fun onError(error: Throwable) {
        logger.record(error)
    }

    /** Logs [message] under the presenter's name. */
    fun log(message: String) {
        logger.log(message)
    }

    /** Logs [error] and records it for the crash reports. */
    fun logError(error: Throwable) {
        logger.record(error)
    }
}
