package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import java.io.File

/** A picked file of a type that cannot be sent: its copy is removed and the screen is told (attachFile). */
class UnsupportedFileTask(
    private val viewModel: MessageDoctorViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteFile(file)
    }
}
