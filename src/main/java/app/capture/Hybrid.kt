/*
 * Wraps an optional HybridCaptured as a ScanTask of type HYBRID, each getter returning one
 * constructor property.
 */
package app.capture

data class Hybrid(
    val persistenceId: Int ? = null,
    val capture: HybridCaptured?,
    val name: String,
    val index: Int
): ScanTask(ScanType.HYBRID) {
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
