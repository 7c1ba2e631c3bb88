package app.storage

import java.io.File

data class ExportFinished(val file: File) : ExportState() {
    /**
     * Prints as "Finished(file=...)" instead of the data-class default name.
     */
    override fun toString() = "Finished(file=$file)"
}
