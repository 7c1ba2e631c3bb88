package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * DashboardViewModel.refresh's job: the dashboard's requests run together in [scope] and their
 * answers decide the screen's next event (LogoutStatusDispatcher).
 */
class AuthModule(
    private val viewModel: DashboardViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogoutStatusDispatcher(scope, viewModel).run()
    }
}
