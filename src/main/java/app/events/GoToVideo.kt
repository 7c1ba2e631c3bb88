package app.events

import android.net.Uri

/**
 * Opens the downloaded attachment at userMessage in a video player (MessageDoctorEffectHandler).
 */
data class GoToVideo(val userMessage: Uri) : AttachmentAction()
