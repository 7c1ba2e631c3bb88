/*
 * Describes one captured photo file as an UploadItem, each getter returning one constructor
 * property unchanged.
 */
package app.capture

import java.io.File
import java.util.Date

data class PhotoCaptured(
    val takeDate: Date,
    val filePath: String,
    val metadataFile: File?,
    val fileSize: Long,
    val uploadState: UploadStatus
): UploadItem() {
    /**
     * The name is the full filePath string as given.
     */
    override fun getName(): String {
        return filePath
    }

    override fun getSize(): Long {
        return fileSize
    }

    /**
     * Returns the optional metadata file, not a File for filePath, so this can be null.
     */
    override fun getFile(): File? {
        return metadataFile
    }

    override fun getDate(): Date {
        return takeDate
    }

    override fun getStatus(): UploadStatus {
        return uploadState
    }
}
