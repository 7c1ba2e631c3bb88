package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.File

/**
 * The directory copies for sharing go to: the store's shared directory, where CreateUniqueFileJob
 * picks a name no file holds yet.
 */
val FileStore.mediaDir: SharedDirectory
    get() = SharedDirectory(this)

class SharedDirectory(private val store: FileStore) {

    // "scan.jpg" gives "scan.jpg", or "scan(2).jpg", "scan(3).jpg"... when taken; the file is not created.
    @Suppress("UNCHECKED_CAST")
    suspend fun createUniqueFile(name: String): File = coroutineScope {
        (CreateUniqueFileJob(store, name, null) as suspend CoroutineScope.() -> File).invoke(this)
    }
}

/**
 * Body of FileStore.copyToStorage: copies [file] under a free name of the shared directory,
 * overwriting nothing, and answers the copy.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun FileStore.copyToStorageBody(file: File): File = coroutineScope {
    val destination = mediaDir.createUniqueFile(file.name)
    (CopyFileJob(this@copyToStorageBody, file, destination, null) as suspend CoroutineScope.() -> File).invoke(this)
}
