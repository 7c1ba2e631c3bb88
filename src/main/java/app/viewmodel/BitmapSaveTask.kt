/*
 * Saves a drawn picture and sends it as a message. It picks an existing file or writes a new JPEG,
 * then uploads it with an optional caption. The send outcome becomes an event, or starts an upload
 * or a download.
 */
package app.viewmodel

import android.graphics.Bitmap
import app.events.DismissEvent
import app.events.Image2
import app.events.NetworkErrorEvent
import app.events.SavedEvent
import app.events.ShareEvent
import app.storage.BitmapSaveAction
import app.storage.FileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun DrawOnPictureViewModel.saveBitmap(bitmap: Bitmap, caption: String) {
    postEvent(DismissEvent)
    val repo = repository
    // When drawing is off and the repository is an Image2, its existing file is reused. Otherwise
    // the bitmap is compressed as JPEG at quality 90 into a new "DOP" temp file inside dopDir.
    val dest =
        if (!isDrawingEnabled.value && repo is Image2) {
            repo.file
        } else {
            val store = pictureRepository as FileStore
            val dir = store.dopDir
            // mkdir returns false without throwing when the directory already exists.
            dir.mkdir()
            val file = File.createTempFile("DOP", ".jpg", dir)
            withContext(
                store.dispatcher,
                BitmapSaveAction(file, store, bitmap, Bitmap.CompressFormat.JPEG, 90, null) as suspend CoroutineScope.() -> Unit,
            )
            file
        }
    // If no patient record is found, the function stops here, after DismissEvent and any file
    // write.
    val patient = fetchRecords() ?: return
    val count = repo.size()
    val filePath = dest.path
    // A blank caption such as "  " is sent as null rather than as text.
    val message = if (caption.isBlank()) null else caption
    when (colorRepository.uploadMessage(patient, count, message, filePath, UploadSource.NO_OP_ACTION)) {
        MessageSendOutcome.Resolved -> postEvent(SavedEvent)
        MessageSendOutcome.NeedsUpload -> startUpload()
        // A Pending outcome starts a download only for registered patients; others get
        // NetworkErrorEvent.
        MessageSendOutcome.Pending ->
            if (patient.isRegistered) {
                startDownload()
            } else {
                postEvent(NetworkErrorEvent)
            }
        else -> postEvent(ShareEvent)
    }
}
