package presenters

import app.flow2.FinishPrescanAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Back on the pre-scan screen (PrescanActivity.onBackPressed launches it on the screen): the
 * pre-scan is finished and the screen closes (FinishPrescanAction).
 */
class BackNavigationTask(private val presenter: PrescanPresenter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FinishPrescanAction(presenter)(scope)
}
