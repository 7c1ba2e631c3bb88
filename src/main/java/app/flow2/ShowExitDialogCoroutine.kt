package app.flow2

import com.h43.jalrarix.ui.prescan.PrescanActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The pre-scan screen's settings action as a launch block (PrescanActionLambda action 1 queues it on
 * the screen, from the app bar's settings image): opens the scan settings, a demo going on to its
 * scan from there ([PrescanActivity.launchSettings]).
 */
class ShowExitDialogCoroutine(private val presenter: PrescanPresenterImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (presenter.view as PrescanActivity).launchSettings(presenter.isReadOnly)
}
