package app.viewmodel

import app.events.ScanStep
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import java.io.File

suspend fun sendFileWithSecondStep(viewModel: PatientAppMessageViewModel, file: File) {
    viewModel.messageRepository.removeFile(file)
    // Same as sendFileWithFirstStep, but posts the second scan step.
    viewModel.postEvent(ScanStep.SECOND)
}
