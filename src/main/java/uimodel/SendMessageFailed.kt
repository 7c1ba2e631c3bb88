package uimodel

import app.events.AttachmentAction

/** Posted to the message screen when a send fails for any other reason (MessageDoctorViewModel.submitMessage). */
object SendMessageFailed : AttachmentAction()
