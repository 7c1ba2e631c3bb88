/*
 * Downloads the APK into a partial file and renames it onto the install path, reporting the
 * outcome as a Result.
 */
package app.storage

import app.worker.progress.ProgressReporter
import java.io.File
import support.copyStreamToFile
import java.io.IOException
import java.util.concurrent.CancellationException

class TempFileRenamer(private val cache: FileStore, private val request: ProgressReporter) {

    suspend fun rename(): Result<File> {
        val partFile = cache.apkToInstallPartFile
        val targetFile = cache.apkToInstallFile
        return try {
            // Prepares the partial file through the store before the download starts.
            cache.writeFile(partFile)
            val remote = cache.downloader.downloadApk(request)
            // Download into the partial file first, then move it into place.
            remote.stream.copyStreamToFile(partFile)
            if (!partFile.renameTo(targetFile)) throw IOException("Could not rename $partFile to $targetFile")
            Result.success(targetFile)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped in a failure.
            throw e
        } catch (e: Exception) {
            // On other errors the target file is deleted, and the finally block deletes the
            // partial file on every exit.
            targetFile.delete()
            Result.failure(e)
        } finally {
            partFile.delete()
        }
    }
}
