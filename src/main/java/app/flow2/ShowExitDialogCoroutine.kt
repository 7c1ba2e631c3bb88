package app.flow2

import kotlinx.coroutines.CoroutineScope

/**
 * The pre-scan screen's exit step as a launch block (PrescanActionLambda action 1 queues it on the
 * screen): runs [PrescanPresenterImpl.showExitDialog].
 */
class ShowExitDialogCoroutine(private val presenter: PrescanPresenterImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = presenter.showExitDialog()
}
