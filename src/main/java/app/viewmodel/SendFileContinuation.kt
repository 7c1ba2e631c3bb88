package app.viewmodel

import app.events.ScanStep
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import java.io.File

suspend fun sendFileWithFirstStep(viewModel: PatientAppMessageViewModel, file: File) {
    viewModel.messageRepository.removeFile(file)
    // The step event is posted only after removeFile returns.
    viewModel.postEvent(ScanStep.FIRST)
}
