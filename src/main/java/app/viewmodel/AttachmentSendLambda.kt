package app.viewmodel

import app.data.AttachmentFileType
import com.h43.jalrarix.ui.attachmentdetail.loadAttachment
import com.h43.jalrarix.ui.attachmentdetail.observeAudio
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started last by MessageAttachmentSendViewModel's constructor: the picked file becomes the screen's
 * preview (loadAttachment), and an audio or video file has its duration read for the player
 * (observeAudio). completion is the slot the launcher's coroutine form passes (unused).
 */
class AttachmentSendLambda(
    private val viewModel: MessageAttachmentSendViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAttachment()
        val extension = viewModel.file.extension.lowercase()
        val type = AttachmentFileType.entries.firstOrNull { extension in it.extensions }
        if (type != null && (type.isAudio || type == AttachmentFileType.MP4_VIDEO)) {
            viewModel.observeAudio()
        }
    }
}
