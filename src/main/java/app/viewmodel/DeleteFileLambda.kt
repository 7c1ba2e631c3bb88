package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import patient.PatientForAppBar

/** The conversation's app bar (the user's name and photo) for the screen (MessageDoctorViewModel.liveState). */
internal class DeleteFileLambda(
    private val viewModel: MessageDoctorViewModel,
    private val viewMode: Int,
) : suspend (FlowCollector<PatientForAppBar>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PatientForAppBar>) {
        collector.emitAll(viewModel.observePatientAppBar(viewMode))
    }
}
