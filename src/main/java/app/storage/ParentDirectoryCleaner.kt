/*
 * Runs MakeDirJob and then ClearDirectoryJob on the store's dispatcher for the file's parent
 * directory. It does nothing if the file has no parent.
 */
package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FileStore.cleanParentDirectory(file: File) {
    val directory = file.parentFile ?: return

    withContext(dispatcher, MakeDirJob(directory, null) as suspend CoroutineScope.() -> Any?)
    withContext(dispatcher, ClearDirectoryJob(directory, null) as suspend CoroutineScope.() -> Any?)
}
