/*
 * Bundles a file with its AttachmentFileType, display name and size text for a preview.
 */
package app.events

import app.data.AttachmentFileType
import java.io.File

data class AttachmentPreview2(val fileType: AttachmentFileType, val file: File, val fileName:String,
                              val fileSize:String) {
}
