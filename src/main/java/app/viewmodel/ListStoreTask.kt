/*
 * Saves the given list as migration flags for the view model's account, through its session.
 */
package app.viewmodel

class ListStoreTask(
    private val viewModel: DashboardViewModel,
    private val list: ArrayList<*>,
) {
    suspend fun run() {
        val session = viewModel.session
        val sessionId = viewModel.accountId
        session.setAccountFlags(sessionId, list as List<app.domain.user.MigrationFlagModel>)
    }
}
