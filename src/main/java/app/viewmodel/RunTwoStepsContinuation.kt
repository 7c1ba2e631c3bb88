package app.viewmodel

suspend fun runTwoSteps(viewModel: PatientProfileViewModel, enabled: Boolean) {
    // The session is closed before the setting is updated.
    viewModel.closeSession()
    viewModel.updateSetting(enabled)
}

/** [runTwoSteps] as the launch block that the settings toggle (ToggleCallback) starts. */
class RunTwoStepsContinuation(
    private val viewModel: PatientProfileViewModel,
    private val enabled: Boolean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runTwoSteps(viewModel, enabled)
}
