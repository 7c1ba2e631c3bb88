/*
 * Returns the local copy of a remote file and downloads it only when none exists yet. A failed
 * download deletes the partial file and rethrows the error.
 */
package app.sync

import app.model.Patient3
import java.io.File

private suspend fun StorageSource.CachedFileFetcher(cachedFile: File, remotePath: String, name: Patient3?) =
    if (cachedFile.exists()) {
        logger.log("$cachedFile exists")
        cachedFile
    } else {
        try {
            api.fetch(name, remotePath, null).let { (input) ->
                cachedFile.parentFile?.mkdirs()
                input.copyToFile(cachedFile)
            }
        } catch (e: Throwable) {
            // Without this delete, a half-written file would pass the exists() check on the next
            // call and be returned as if complete.
            cachedFile.deleteWithLog()
            throw e
        }

        try {
            logger.log("loaded $cachedFile")
            cachedFile
        } catch (e: Throwable) {
            cachedFile.deleteWithLog()
            throw e
        }
    }
