/*
 * Removes the file from the file store, then posts a reload event.
 */
package app.viewmodel

import app.events.Reload
import java.io.File

suspend fun MessageDoctorViewModel.deleteFile(file: File) {
    fileStore.removeFile(file)
    postEvent(Reload.INSTANCE)
}
