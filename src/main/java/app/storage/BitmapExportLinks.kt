package app.storage

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.File

// What bitmapToUri (BitmapToUriCoroutine.kt) uses of the store.

/** The store's pictures directory (Environment.DIRECTORY_PICTURES under filesDir). */
internal val FileStore.picturesDir: File get() = defaultCacheFile

/** Deletes the directory's direct children (ClearDirectoryJob's body, as cleanParentDirectory runs it). */
internal suspend fun File.clearDirectory(): Any? = coroutineScope {
    (ClearDirectoryJob(this@clearDirectory, null) as suspend CoroutineScope.() -> Any?).invoke(this)
}

/** Writes the bitmap into this file (BitmapSaveAction); true when writing and closing succeeded. */
internal suspend fun File.bitmapSave(store: FileStore, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): Boolean =
    coroutineScope {
        (BitmapSaveAction(this@bitmapSave, store, bitmap, format, quality, null) as suspend CoroutineScope.() -> Any?)
            .invoke(this) as Boolean
    }
