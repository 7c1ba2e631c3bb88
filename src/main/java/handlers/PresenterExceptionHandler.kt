package handlers

import app.scan3.ScanPresenter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The failure handler of the review presenter's loaders: a failure none of them catches is handed
 * to the presenter's error listener in the presenter's main scope (what ErrorNotifier runs), not
 * left to end the app. Without a listener the failure is dropped.
 */
class PresenterExceptionHandler(private val presenter: ScanPresenter) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        presenter.value.launch { presenter.errorListener?.onError(exception) }
    }
}
