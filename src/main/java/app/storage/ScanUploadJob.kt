/*
 * Deletes the account path and the cached account path for the scan, then runs ClearGlideCacheJob
 * on the store's dispatcher.
 */
package app.storage

import app.model.Patient3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun FileStore.scanUploadJob(scan: Patient3)
{
    deleteByPath(accountPath(scan))
    deleteByPath(cacheAccountPath(scan))
    withContext(dispatcher, ClearGlideCacheJob(this@scanUploadJob, null) as suspend CoroutineScope.() -> Any?)
}
