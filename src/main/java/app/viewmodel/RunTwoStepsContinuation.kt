package app.viewmodel

suspend fun runTwoSteps(viewModel: PatientProfileViewModel, enabled: Boolean) {
    // The session is closed before the setting is updated.
    viewModel.closeSession()
    viewModel.updateSetting(enabled)
}
