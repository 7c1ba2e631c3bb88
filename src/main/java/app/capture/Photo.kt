/*
 * Wraps an optional PhotoCaptured as a ScanTask of type PHOTO, each getter returning one
 * constructor property.
 */
package app.capture

data class Photo(
    val persistenceId: Int ?= null,
    val capture: PhotoCaptured?,
    val name: String,
    val index: Int
): ScanTask(ScanType.PHOTO) {
    override fun getUploadItem(): UploadItem? {
        return capture
    }

    /**
     * Progress is simply the index passed in.
     */
    override fun getProgress(): Int {
        return index
    }

    override fun getTitle(): String {
        return name
    }

    /**
     * Null unless a persistenceId was supplied.
     */
    override fun getOrder(): Int? {
        return persistenceId
    }
}
