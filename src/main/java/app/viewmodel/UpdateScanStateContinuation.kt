package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * DashboardViewModel's start-up job (launched on every construction): the release notes of the
 * practice app home the account has not read yet go out as ShowChangelog.
 */
class UpdateScanStateContinuation(
    private val viewModel: DashboardViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FilterNotificationsCoroutine(viewModel).run()
    }
}
