/*
 * Upload state holding the scan currently being uploaded.
 */
package app.storage

import app.capture.Scan

data class UploadingState(val scan: Scan) : UploadState() {
    override fun toString(): String {
        return "Uploading(scan=$scan)"
    }
}
