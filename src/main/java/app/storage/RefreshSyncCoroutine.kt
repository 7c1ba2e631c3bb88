package app.storage

import kotlinx.coroutines.withContext

/**
 * Runs refresh() on the store's own dispatcher rather than the caller's.
 */
suspend fun FileStore.refreshSync(): Unit = withContext(dispatcher) { refresh() }
