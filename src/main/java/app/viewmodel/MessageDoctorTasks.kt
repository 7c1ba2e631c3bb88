package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import java.io.File

/** After a send, the waiting flag goes to enabledState (MessageDoctorViewModel.submitMessage / markConversationRead). */
typealias RefreshMessagesTask = EmitFlagJob

/** A picked file over the 150 MB limit: its copy is removed and the screen is told (attachFile). */
typealias FileTooLargeTask = PendingFileJob

/** A picked file of a type that cannot be sent: its copy is removed and the screen is told (attachFile). */
class UnsupportedFileTask(
    private val viewModel: MessageDoctorViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteFile(file)
    }
}
