package app.viewmodel

suspend fun PatientInfoViewModel.refreshFlags() {
    // A null status counts as unset, so both reloads may run.
    if (!noMorePages && statusFlow.value?.notifCall != true) {
        refreshEvents()
    }
    if (!hasNoData && statusFlow.value?.scanCall != true) {
        loadInitialPage()
    }
}
