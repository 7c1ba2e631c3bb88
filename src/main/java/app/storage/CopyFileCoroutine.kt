/*
 * Copies a file into mediaDir under a name from createUniqueFile and returns a FileProvider URI
 * for the copy.
 */
package app.storage

import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FileStore.copyFile(sourceFile: File): Uri {
    val destinationFile = withContext(dispatcher) {
        mediaDir.createUniqueFile(sourceFile.name)
    }
    // This copy runs on the caller's dispatcher, not on dispatcher.
    sourceFile.copyTo(destinationFile)

    return FileProvider.getUriForFile(
            context,
            fileProviderAuthority,
            destinationFile
    )
}
