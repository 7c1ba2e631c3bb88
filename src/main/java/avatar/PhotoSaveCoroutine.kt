/*
 * Waits for the notifier's pending saver, then saves the capture's file on that saver's dispatcher
 * and exception handler, and records a non-null result in the store under that file.
 */
package avatar

import app.capture.PhotoCapture
import app.storage.ScanNotifier
import kotlinx.coroutines.withContext

class PhotoSaveCoroutine(
    private val notifier: ScanNotifier,
    private val capture: PhotoCapture,
    private val store: PhotoStore,
) {
    suspend fun run() {
        val saver = notifier.pendingSaver.await()
        val file = capture.file
        withContext(saver.dispatcher + saver.exceptionHandler) {
            saver.save(file)
        }?.also {
            store.entries[capture.file] = ScanResultEntry(capture.kind, capture.tag, it)
        }
    }
}
