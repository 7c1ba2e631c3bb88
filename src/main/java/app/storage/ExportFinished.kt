/*
 * Download state holding the exported file, with a shorter toString label.
 */
package app.storage

import app.events.DownloadState
import java.io.File

data class ExportFinished(val file: File) : DownloadState() {
    override fun toString() = "Finished(file=$file)"
}
