package app.viewmodel

import app.events.OverlayDisplay
import app.model.Patient3
import app.util3.TraceUtils

/**
 * Loader responsible for retrieving file size information
 * and updating UI state accordingly.
 *
 * @property viewModel The parent ViewModel
 * @property source The item the file belongs to
 * @property key File identifier
 */
class TimeframeLoader(
    private val viewModel: AttachmentDetailViewModel,
    private val source: Patient3,
    private val key: String
) {
    suspend fun load() {
        //get file size
        val fileSize = viewModel.fileStore.getDownloadSize(source, key)
        // A null size leaves both fileType and detailState unchanged.
        fileSize?.let{
            viewModel.fileType = TraceUtils.formatFileSize(it)
            // fileType must be set first, because the new overlay reads it; message and file name
            // are carried over from the current state.
            val currentOverlay = viewModel.attachmentInfoState.value
            val newState = OverlayDisplay(
                currentOverlay.messageToDisplay,
                currentOverlay.fileName,
                viewModel.fileType,
            )
            //emit new UI state
            viewModel.attachmentInfoState.value = newState

        }
    }
}
