/*
 * Record of a captured file's path, take date, size, optional EXIF text, upload state code and
 * metadata file path.
 */
package app.db

data class DBCapture(
    val filePath: String,
    val takeDate: Long,
    val fileSize: Long,
    val exifs: String?,
    val exifsArray: String?,
    val uploadState: Int,
    val metadataFilePath : String?
){
    /**
     * Builds a capture without EXIF data by passing null for both EXIF fields; here the metadata
     * path cannot be null.
     */
    constructor(filePath: String, takeDate: Long, fileSize: Long, uploadState: Int, metadataFilePath: String) : this(
        filePath,
        takeDate,
        fileSize,
        null,
        null,
        uploadState,
        metadataFilePath
    )
}
