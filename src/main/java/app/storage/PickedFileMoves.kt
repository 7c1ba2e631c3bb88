package app.storage

import kotlinx.coroutines.withContext
import java.io.File

/** Moves a picked file to its destination, replacing what was there; the source is removed. */
suspend fun FileStore.performMove(source: File, target: File) {
    withContext(dispatcher) {
        target.parentFile?.mkdirs()
        if (!source.renameTo(target)) {
            source.copyTo(target, overwrite = true)
            source.delete()
        }
    }
}

/** Removes the images the camera and the picker left in the captured images folder. */
suspend fun FileStore.clearTempImages() {
    withContext(dispatcher) {
        capturedImagesDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
