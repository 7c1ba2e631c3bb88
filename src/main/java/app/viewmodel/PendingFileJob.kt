/*
 * Coroutine block that removes a file from the view model's file store and only afterwards posts
 * Lock2.INSTANCE.
 */
package app.viewmodel

import app.events.Lock2
import kotlinx.coroutines.CoroutineScope
import java.io.File

class PendingFileJob(
    private val viewModel: MessageDoctorViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.fileStore.removeFile(file)
        viewModel.postEvent(Lock2.INSTANCE)
    }
}
