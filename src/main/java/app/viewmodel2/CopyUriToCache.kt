/*
 * Copies a content URI picked by the user into the picker store's cache directory and reports the
 * outcome through the view model. The display name comes from the content resolver, and its
 * canonical path must stay inside the cache directory. The copy job then runs on the store's
 * dispatcher. On success the cached file is posted as a picker event and picking continues.
 * Otherwise the picker is closed.
 */
package app.viewmodel2

import android.net.Uri
import app.files.UriFileNames
import event.PickerEvent
import app.storage.CopyUriToFileJob
import app.storage.FileStore as FileStoreImpl
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun FilePickerViewModel.copyUriToCache(uri: Uri, openPicker: Boolean) {
    try {
        val store = pickerStore as FileStoreImpl
        val fileName = UriFileNames.getFileName(store.context.contentResolver, uri)
        // A null file name leaves targetFile null, so nothing is copied and the picker is neither
        // advanced nor closed.
        val targetFile = fileName?.let { name ->
            val cacheDir = store.cacheDir
            cacheDir.mkdir()
            File(cacheDir, name).also { file ->
                val filePath = file.canonicalPath
                val cachePath = cacheDir.canonicalPath
                // The name comes from the content provider and must not lead out of the cache directory
                if (filePath != cachePath && !filePath.startsWith(cachePath + File.separator)) {
                    throw SecurityException(
                        "Trying to create a file outside of the expected directory: File(parent = $cacheDir, child = $name)"
                    )
                }
            }
        }
        targetFile?.let { cacheFile ->
            when (withContext(store.dispatcher, CopyUriToFileJob(store, uri, cacheFile, null) as suspend CoroutineScope.() -> Boolean)) {
                true -> {
                    selectedFile.postValue(PickerEvent(cacheFile))
                    pickFile(openPicker)
                }
                else -> closePicker(openPicker)
            }
        }
    } catch (e: IOException) {
        logger.log(e)
        closePicker(openPicker)
    }
}

/** The job that copies a picked [uri] into [model]'s cache (copyUriToCache) for [openPicker]. */
@Suppress("UNUSED_PARAMETER")
fun CopyUriToCache(
    model: FilePickerViewModel,
    uri: Uri,
    openPicker: Boolean,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { model.copyUriToCache(uri, openPicker) }
