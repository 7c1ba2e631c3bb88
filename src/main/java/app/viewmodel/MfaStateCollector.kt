package app.viewmodel

import app.model.Patient3
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs when the MFA screen starts collecting its account: the account's profile is loaded again
 * from the backend, so the screen shows the MFA flag as it stands now.
 */
class MfaStateCollector(
    private val viewModel: MfaActivationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (FlowCollector<Patient3>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Patient3>) {
        val account = viewModel.fetchRecords() ?: return
        viewModel.patientSession.refreshAccountInfo(account)
    }
}
