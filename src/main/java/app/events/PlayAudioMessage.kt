package app.events

import android.net.Uri

/**
 * Plays an audio attachment from its downloaded file: [attachment] is the audio message id,
 * [name] the file's Uri and [position] where playback resumes (null starts from the beginning).
 */
data class PlayAudioMessage(val attachment: Long, val name: Uri, val position: Int?) : AttachmentAction()
