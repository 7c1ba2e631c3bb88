package app.viewmodel

import app.events.GoToDrawOnPicture2
import app.events.GoToSendAttachment2
import app.sync.AccountSyncManager
import app.util3.TraceUtils
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import java.io.File

class AttachmentSaveTask(
    private val viewModel: PatientAppMessageViewModel,
    private val file: File,
) {
    suspend fun run() {
        // The cast throws if storageConfig is not an AccountSyncManager. A missing record or id
        // posts no event.
        val id =
            (viewModel.storageConfig as AccountSyncManager)
                .fetchRecord(viewModel.identity)
                ?.id ?: return
        // Files in the MIME list go to drawing first; the rest go straight to sending.
        if (TraceUtils.isInMimeTypeList(file)) {
            viewModel.postEvent(GoToDrawOnPicture2(id, file))
        } else {
            viewModel.postEvent(GoToSendAttachment2(id, file))
        }
    }
}
