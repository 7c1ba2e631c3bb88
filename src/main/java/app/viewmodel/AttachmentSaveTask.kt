/*
 * Fetches the remote record for the view model's params and posts one event carrying the file and
 * that record's id: GoToDrawOnPicture2 when TraceUtils finds the file in its MIME type list,
 * otherwise GoToSendAttachment2.
 */
package app.viewmodel

import app.events.GoToDrawOnPicture2
import app.events.GoToSendAttachment2
import app.util3.TraceUtils
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class AttachmentSaveTask(
    private val viewModel: PatientAppMessageViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the task be used wherever a suspending function of a CoroutineScope is expected; the
     * scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A missing record or id posts no event.
        val id =
            viewModel.remoteSource
                .fetchRecord(viewModel.params)
                ?.id ?: return
        if (TraceUtils.isInMimeTypeList(file)) {
            viewModel.postEvent(GoToDrawOnPicture2(file, id))
        } else {
            viewModel.postEvent(GoToSendAttachment2(file, id))
        }
    }
}
