package app.viewmodel

import app.model.Patient3
import app.storage.CancelResult
import app.sync.DashboardSyncModule

// The names LogoutStatusDispatcher and the dashboard's request steps use on DashboardViewModel.

/** The dashboard's sync module (the Java view model keeps it as dashboardRepository). */
val DashboardViewModel.repository: DashboardSyncModule get() = dashboardRepository

/** The signed-in account the dashboard's requests run for; null once it is signed out. */
suspend fun DashboardViewModel.loadPatient(): Patient3? = fetchRecords()

/** A request answered Logout: the session ends. */
fun DashboardViewModel.logout() = onDisconnected()

/** A request answered Maintenance: the backend is closed for now. */
fun DashboardViewModel.maintenance() = onAccessRevoked()

/** The dashboard request with the strict sync (readRequestAlt), as LogoutStatusDispatcher runs it. */
class ReadRequestAltContinuation(private val viewModel: DashboardViewModel, private val patient: Patient3) {
    suspend fun run(): CancelResult = readRequestAlt(viewModel, patient)
}

/** The dashboard request with the retrying sync (updateActionList), as LogoutStatusDispatcher runs it. */
class ReadRequestContinuation(private val viewModel: DashboardViewModel, private val patient: Patient3) {
    suspend fun run(): CancelResult = updateActionList(viewModel, patient)
}
