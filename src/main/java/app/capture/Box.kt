/*
 * Wraps an optional BoxCaptured as a ScanTask of type SCANBOX, each getter returning one
 * constructor property.
 */
package app.capture

data class Box(
    val persistenceId: Int ?= null,
    val capture: BoxCaptured?,
    val name: String,
    val index: Int
): ScanTask(ScanType.SCANBOX) {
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
