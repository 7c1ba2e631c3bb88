package app.events

import java.io.File

/**
 * It logs like GoToDrawOnPicture, but it is an AttachmentAction holding a File.
 */
data class GoToDrawOnPictureFile(val file: File, val patientId: Int) : AttachmentAction() {
    // Displayed under the same name as GoToDrawOnPicture.
    override fun toString(): String = "GoToDrawOnPicture(file=$file, patientId=$patientId)"
}
