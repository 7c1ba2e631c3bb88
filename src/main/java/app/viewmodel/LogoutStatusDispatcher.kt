/*
 * Loads the patient, posts Help, then runs three request tasks at once in the given scope and
 * waits for all of them. The outcome is chosen by priority: any Logout logs out, otherwise any
 * Maintenance enters maintenance, otherwise any non-Success result posts LoginDestination. ExitApp
 * is posted last in every branch.
 */
package app.viewmodel

import app.events.ExitApp
import app.events.Help
import app.events.LoginDestination
import app.storage.CancelResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LogoutStatusDispatcher(
    private val data: CoroutineScope,
    private val viewModel: DashboardViewModel,
) {
    suspend fun run() {
        // A null patient ends the run before Help is posted or any task starts.
        val patient = viewModel.loadPatient() ?: return
        viewModel.postEvent(Help.INSTANCE)
        val deferreds =
            listOf(
                data.async { ReadRequestAltContinuation(viewModel, patient).run() },
                data.async { ReadRequestContinuation(viewModel, patient).run() },
                data.async { PendingSyncCoroutine(viewModel, patient).run() },
            )
        // awaitAll fails as soon as one task throws, so no branch below runs in that case.
        val results = deferreds.awaitAll()
        // For example, [Success, Maintenance, Logout] takes the Logout branch because it is
        // checked first.
        when {
            results.contains(CancelResult.Logout) -> {
                viewModel.logout()
                viewModel.postEvent(ExitApp.INSTANCE)
            }

            results.contains(CancelResult.Maintenance) -> {
                viewModel.maintenance()
                viewModel.postEvent(ExitApp.INSTANCE)
            }

            results.any { it != CancelResult.Success } -> {
                viewModel.postEvent(LoginDestination.instance)
                viewModel.postEvent(ExitApp.INSTANCE)
            }

            else -> viewModel.postEvent(ExitApp.INSTANCE)
        }
    }
}
