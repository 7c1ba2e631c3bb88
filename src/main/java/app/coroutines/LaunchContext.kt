package app.coroutines

import app.logging.ClinicLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Context of the jobs that a screen launches from collectFlow: a failure of one of them is
 * recorded under the screen's name instead of ending the app.
 */
class LaunchContext(owner: Any) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    private val logger = ClinicLogger.create(owner)

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logger.record(exception)
    }
}
