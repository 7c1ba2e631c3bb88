/*
 * Saves a bitmap as a PNG temp file in picturesDir after calling clearDirectory on that directory,
 * and returns a FileProvider URI for it, or null when bitmapSave reports failure.
 */
package app.storage

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FileStore.bitmapToUri(bitmap: Bitmap): Uri? {
    picturesDir.mkdirs() // Create pictures directory if not existing
    withContext(dispatcher) {
        picturesDir.clearDirectory()
    }
    val file = File.createTempFile("progress", ".png", picturesDir);
    // The URI is built before writing, but is returned only if the save succeeds.
    val outputUri = FileProvider.getUriForFile(context, fileProviderAuthority, file)
    val success = withContext(dispatcher) {
        file.bitmapSave(this@bitmapToUri, bitmap, Bitmap.CompressFormat.PNG, 100)
    }

    return if (success) {
        outputUri
    }
    else {
        null
    }
}
