package app.storage

import app.coroutine.CoroutineLauncher

/**
 * Runs refresh() through CoroutineLauncher on the store's own dispatcher rather than the caller's.
 */
suspend fun FileStore.refreshSync(): Unit = CoroutineLauncher.runOn(dispatcher) { refresh() }
