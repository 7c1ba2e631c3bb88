/*
 * Pairs a message with its attachment, which may be absent.
 */
package app.flow2

import app.di.AppointmentDetails
import app.sync.Attachment

data class MessageAndAttachmentDownload(
    val message: AppointmentDetails,
    val attachment: Attachment?
)
