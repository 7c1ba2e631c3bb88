/*
 * Downloads one attachment into a cache directory, or returns the cached file if it already
 * exists. The bytes go to a partial file named from the id's hash and are then renamed onto the
 * final path, so the final file appears only once fully copied.
 */
package app.storage

import app.model.Patient3
import app.worker.progress.ProgressReporter
import java.io.File
import support.copyStreamToFile
import java.io.IOException
import java.util.concurrent.CancellationException

class AttachmentFetcher(
    private val cache: FileStore,
    private val attachmentId: String,
    private val locator: Patient3,
    private val request: ProgressReporter,
) {
    suspend fun fetch(): Result<File> {
        val attachmentsDir = cache.attachmentsDir
        attachmentsDir.mkdirs()
        val partName = "${attachmentId.hashCode()}Attachment.part"
        val partFile = File(attachmentsDir, partName)
        // Refuse to write anywhere outside the attachments directory.
        if (!partFile.canonicalPath.startsWith(attachmentsDir.canonicalPath)) {
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $attachmentsDir, child = $partName)"
            )
        }

        val targetFile = cache.getAttachmentFile(locator, attachmentId)
        // The path check above runs on every call, even when this cached file is returned without
        // downloading.
        if (targetFile.exists()) return Result.success(targetFile)

        return try {
            val remote = cache.downloader.fetchWithAccount(locator, attachmentId, request)
            remote.stream.copyStreamToFile(partFile)
            if (!partFile.renameTo(targetFile)) throw IOException("Could not rename $partFile to $targetFile")
            Result.success(targetFile)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
            // failure result.
            throw e
        } catch (e: Exception) {
            targetFile.delete()
            Result.failure(e)
        } finally {
            // Runs on every exit; after a successful rename the partial file is already gone.
            partFile.delete()
        }
    }
}
