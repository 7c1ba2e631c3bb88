package uimodel

import app.events.AttachmentAction

/**
 * Posted to the message screen when sending answers that the patient's access was revoked
 * (MessageDoctorViewModel.submitMessage, after onAccessRevoked).
 */
object MessagingBlocked : AttachmentAction()
