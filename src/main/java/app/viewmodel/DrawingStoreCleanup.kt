package app.viewmodel

import app.storage.FileStore
import app.storage.ReadStoredFileAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Run as the draw-on-picture screen finishes (FlagUpdateCoroutine): the drawings written to the
 * store's drawing directory (dopDir) have been sent or shared by then, so the directory is removed
 * on the store's dispatcher, as FileStore's own clean-up does with the same action.
 */
suspend fun FileStore.persist(): Any? =
    withContext(dispatcher, ReadStoredFileAction(this, null) as suspend CoroutineScope.() -> Any?)
