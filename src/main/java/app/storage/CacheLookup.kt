/*
 * Looks up one cached file by key on the store's dispatcher.
 */
package app.storage

import app.model.Patient3
import kotlinx.coroutines.withContext

class CacheLookup(
    private val cache: FileStore,
    private val locator: Patient3,
    private val key: String,
) {
    suspend fun lookup() = withContext(cache.dispatcher) {
        cache.getFile(locator, key)
    }
}
