/*
 * Removes a file from the message repository and posts UNSUPPORTED_FILE, either called directly or
 * run as a coroutine launch block.
 */
package app.viewmodel

import app.events.ScanStep
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

suspend fun sendFileWithFirstStep(viewModel: PatientAppMessageViewModel, file: File) {
    viewModel.messageRepository.removeFile(file)
    viewModel.postEvent(ScanStep.UNSUPPORTED_FILE)
}

/** [sendFileWithFirstStep] as the launch block that PatientAppMessageViewModel.sendFile starts. */
class SendFileContinuation(
    private val viewModel: PatientAppMessageViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores its scope and runs the step with the view model and file given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = sendFileWithFirstStep(viewModel, file)
}
