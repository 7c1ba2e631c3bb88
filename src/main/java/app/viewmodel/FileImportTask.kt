/*
 * Reads the size, name and MIME type of the view model's file. An unknown type posts
 * SelectionState.SECOND; otherwise an AttachmentPreview2 is emitted.
 */
package app.viewmodel

import app.events.AttachmentPreview2
import app.events.SelectionState
import app.util3.TraceUtils

class FileImportTask(
    private val viewModel: ScanPresenter,
) {
    suspend fun run() {
        val file = viewModel.file
        // File.length() returns 0 for a file that does not exist, so the size is then formatted
        // from zero.
        val size = TraceUtils.formatFileSize(file.length())
        val name = file.name
        val type = TraceUtils.findMimeType(file)
        if (type == null) {
            viewModel.postEvent(SelectionState.SECOND)
        } else {
            viewModel.attachmentPreviews.emit(AttachmentPreview2(type, file, name, size))
        }
    }
}
