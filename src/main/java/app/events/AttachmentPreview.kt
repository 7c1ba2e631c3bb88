/*
 * Pairs a file type, a URL and an optional File, and can only be constructed inside this module.
 */
package app.events

import app.data.AttachmentFileType
import java.io.File

data class AttachmentPreview internal constructor(val fileType: AttachmentFileType, val url: String, val file: File?)
