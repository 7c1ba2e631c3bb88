/*
 * An AttachmentAction pairing a File with the id of the patient it belongs to.
 */
package app.events

import java.io.File

data class GoToSendAttachment(val file: File, val patientId: Int) : AttachmentAction()
