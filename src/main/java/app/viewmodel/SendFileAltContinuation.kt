package app.viewmodel

import app.events.ScanStep
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

suspend fun sendFileWithSecondStep(viewModel: PatientAppMessageViewModel, file: File) {
    viewModel.messageRepository.removeFile(file)
    // Same as sendFileWithFirstStep, but posts RELAUNCH_PICKER, so another file is picked.
    viewModel.postEvent(ScanStep.RELAUNCH_PICKER)
}

/** [sendFileWithSecondStep] as the launch block that PatientAppMessageViewModel.sendFile starts. */
class SendFileAltContinuation(
    private val viewModel: PatientAppMessageViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendFileWithSecondStep(viewModel, file)
}
